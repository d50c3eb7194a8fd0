/*
 * Requests speech recognition limited to one free-form result. When no recognizer is installed, it
 * opens a store page for one instead.
 */
package velvitro.reader.main.view.intents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

public class VoiceSearchIntent extends Intent {
    private final Context context;

    public VoiceSearchIntent(Context context) {
        super("android.speech.action.RECOGNIZE_SPEECH");
        this.context = context;
        putExtra("calling_package", "es.velvitro.vodafone");
        putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        putExtra("android.speech.extra.MAX_RESULTS", 1);
    }

    /**
     * The context must be an AppCompatActivity, or the cast throws. The recognized text comes back
     * to that activity under request code 8.
     */
    public void launchVoiceSearch() {
        try {
            ((AppCompatActivity) context).startActivityForResult(this, 8);
        } catch (ActivityNotFoundException e) {
            Intent marketIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox"));
            context.startActivity(marketIntent);
        }
    }
}
