/*
 * Holds the calling activity and a prepared explicit intent, so the picture screen starts only
 * when launch is called.
 */
package velvitro.reader.picture.view.launcher;

import android.content.Intent;

import velvitro.reader.main.view.request.ViewConstants;
import velvitro.reader.picture.view.PictureAppCompatActivity;

/**
 * Starts {@link PictureAppCompatActivity} for a result with the given action.
 */
public class PictureIntentLauncher {
    private final androidx.appcompat.app.AppCompatActivity activity;
    private final Intent intent;

    public PictureIntentLauncher(androidx.appcompat.app.AppCompatActivity from, String action) {
        activity = from;
        intent = new Intent(activity, PictureAppCompatActivity.class);
        // PictureAppCompatActivity passes its launching intent, with this action, on to its
        // presenter.
        intent.setAction(action);
    }

    public void launch() {
        // The caller's onActivityResult receives this ViewConstants.one request code.
        activity.startActivityForResult(intent, ViewConstants.one);
    }
}
