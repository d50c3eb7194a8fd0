/*
 * Builds an explicit MainActivity intent with the return-to-background action. launch starts it
 * from the current activity and does nothing when there is none.
 */
package velvitro.reader.main.view.intents;

import android.content.Intent;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainActivity;

public class BackgroundIntent extends Intent {
    public BackgroundIntent() {
        super(App.getAppContext(), MainActivity.class);
        setAction("action_return_background");
    }

    public void launch() {
        if (App.getCurrentActivity() != null) {
            App.getCurrentActivity().startActivity(this);
        }
    }

}
