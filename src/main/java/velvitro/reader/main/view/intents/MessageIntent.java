/*
 * Delivers a message string to MainActivity under the show-message action. Nothing starts when no
 * current activity exists.
 */
package velvitro.reader.main.view.intents;

import android.content.Intent;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainActivity;

public class MessageIntent extends Intent {
    public MessageIntent(String message) {
        super(App.getAppContext(), MainActivity.class);
        setAction("show_msg");
        putExtra("show_user_internt_message", message);
    }

    public void launch() {
        if (App.getCurrentActivity() != null) {
            App.getCurrentActivity().startActivity(this);
        }
    }
}
