package velvitro.reader.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity;
import velvitro.reader_kotlin.ui.settings.view.SettingsFragment;
import velvitro.stubserver.LibraryServer;

/** The settings opened from the More menu's settings item: downloads, screen, recommendations, holds and language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        // a spinner tells its listener of a selection after its layout, with the selected row, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Logs ana in, lets MainActivity load the library's configuration, then taps the More menu's settings. */
    private static MainActivity openSettings() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        return TestLibrary.openMenu(R.id.settings);
    }

    /** Downloads: the patron asks for downloads on Wi-Fi only; the app keeps it for its downloads. */
    @Test
    public void patronDownloadsOnlyOnWifi() {
        MainActivity main = openSettings();
        TestLibrary.tap(main.findViewById(R.id.item_row_bookshelves));
        shadowOf(Looper.getMainLooper()).idle();
        CompoundButton onlyWifi = main.findViewById(R.id.switch_only_wifi);
        assertFalse(onlyWifi.isChecked());
        TestLibrary.tap(onlyWifi);
        assertTrue(AppPreferences.getInstance().isDownloadOnlyWifi());
    }

    /** Screen: the patron lets the screen turn off while reading. */
    @Test
    public void patronLetsTheScreenTurnOff() {
        MainActivity main = openSettings();
        TestLibrary.tap(main.findViewById(R.id.item_row_screen));
        shadowOf(Looper.getMainLooper()).idle();
        CompoundButton keepOn = main.findViewById(R.id.accept_screen_auto_switch);
        assertTrue(keepOn.isChecked());
        TestLibrary.tap(keepOn);
        assertFalse(AppPreferences.getInstance().isScreenPowerOn());
    }

    /** Recommendations: the patron turns them off; the library keeps it in her settings. */
    @Test
    public void patronTurnsRecommendationsOff() {
        MainActivity main = openSettings();
        TestLibrary.tap(main.findViewById(R.id.item_recommendation));
        shadowOf(Looper.getMainLooper()).idle();
        CompoundButton recommendations = main.findViewById(R.id.show_recommendations_switch);
        assertTrue(TestLibrary.idleUntil(recommendations::isChecked));
        TestLibrary.tap(recommendations);
        assertTrue(TestLibrary.idleUntil(() -> !TestLibrary.patron().isShowRecommendationsValue()));
    }

    /** Holds: the patron lets her holds be taken up by themselves; the library keeps it in her settings. */
    @Test
    public void patronLetsHerHoldsBeTakenUp() {
        MainActivity main = openSettings();
        TestLibrary.tap(main.findViewById(R.id.item_row_hold));
        shadowOf(Looper.getMainLooper()).idle();
        CompoundButton autoAccept = main.findViewById(R.id.accept_hold_switch);
        View loading = ((View) autoAccept.getParent()).findViewById(R.id.loading_view);
        assertTrue(TestLibrary.idleUntil(() -> loading.getVisibility() == View.GONE)); // the server's value is shown
        assertFalse(autoAccept.isChecked());
        TestLibrary.tap(autoAccept);
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.patron().isAutoAcceptHoldsValue()));
    }

    /** Language: on a phone in Spanish the patron picks English; the library gets her locale and, back from the list,
     *  MainActivity starts again on the settings. */
    @Test
    @Config(qualifiers = "es")
    public void patronChangesTheLanguage() {
        MainActivity main = openSettings();
        TestLibrary.tap(main.findViewById(R.id.item_row_language));
        Intent next = shadowOf(main).getNextStartedActivity();
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        RecyclerView list = languages.findViewById(R.id.recycler_settings_language);
        assertTrue(TestLibrary.idleUntil(() -> list.getChildCount() == 2));
        TestLibrary.tap(list.getChildAt(0).findViewById(R.id.settings_language_item_select)); // English (sorted by name): its radio button fills the row
        // the patron as the server answers after the change, kept by the app
        app.prefs2.AppPreferences stored = KoinJavaComponent.get(app.prefs2.AppPreferences.class);
        assertTrue(TestLibrary.idleUntil(() -> stored.getPatronsResponse() != null && "en".equals(stored.getPatronsResponse().getLocale())));

        // the list starts again in English; back from it MainActivity starts on the settings
        next = shadowOf(languages).getNextStartedActivity();
        languages = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        languages.onBackPressed();
        next = shadowOf(languages).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_SETTINGS_LANGUAGE, next.getAction());
        assertEquals(SettingsFragment.class.getName(), next.getStringExtra("action_load_view_settings"));

        // so started, MainActivity starts itself again once, in the new language and without the action (BaseActivity.showDialog)
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).create().get();
        Intent again = shadowOf(restarted).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertNull(again.getAction());
    }
}
