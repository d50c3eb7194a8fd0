/*
 * Sends MainActivity a logout request with a message extra. launch starts it only when a current
 * activity exists.
 */
package velvitro.reader.main.view.intents;

import android.content.Intent;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainActivity;

public class LogoutIntent extends Intent {
    public LogoutIntent() {
        super(App.getAppContext(), MainActivity.class);
        setAction("action_user_logout");
        putExtra("deactivate_user_internt_message", "");
    }

    public void launch() {
        if (App.getCurrentActivity() != null) {
            App.getCurrentActivity().startActivity(this);
        }
    }

    /**
     * tokenError selects the token-error action instead of plain logout. Either way, reason goes
     * under the same extra key that the no-argument form fills with an empty string.
     */
    public LogoutIntent(String reason, boolean tokenError) {
        super(App.getAppContext(), MainActivity.class);
        if (tokenError) {
            setAction("action_user_error_token");
        } else {
            setAction("action_user_logout");
        }

        putExtra("deactivate_user_internt_message", reason);
    }
}
