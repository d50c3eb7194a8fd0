/*
 * Tells MainActivity that a user logged in. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
 * MainActivity and closes activities above it.
 */
package velvitro.reader.main.view.intents;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.main.view.MainActivity;

public class LoggedInLauncher {

    private Context context;
    private Intent intent;

    public LoggedInLauncher(Context context) {
        this.context = context;
        intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("action_user_logged");
    }

    public void launch() {
        context.startActivity(intent);
    }
}
