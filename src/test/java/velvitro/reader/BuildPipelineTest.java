/*
 * Runs app code inside a Robolectric activity and checks the share chooser it starts. The chooser
 * must wrap an intent whose text is the share-list string, formatted with the branding name and
 * the list name.
 */
package velvitro.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.prefs2.ShareHelpersKtKt;
import es.velvitro.vodafone.R;

/** Fails when the Maven + aapt + Robolectric pipeline breaks: compiled app code reads the app's resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildPipelineTest {

    @Test
    public void sharingAListFormatsItWithTheAppResources() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();

        ShareHelpersKtKt.shareList(app, "Summer reads");

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(String.format(app.getString(R.string.LISTS_SHARE_LIST), app.getString(R.string.app_name_branding), "Summer reads"), text);
        // String.format ignores surplus arguments, so the equality alone would pass if the
        // resource had no placeholder for the list name. This check catches that case.
        assertTrue(text.contains("Summer reads"));
    }
}
