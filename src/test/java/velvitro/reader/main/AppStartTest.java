package velvitro.reader.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.account.ui.UserAccountFragment;
import es.velvitro.vodafone.R;
import velvitro.reader.base.view.App;
import velvitro.reader.TestLibrary;
import velvitro.reader.catalogue.view.CatalogFragment;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.search.view.SearchViewFragment;
import velvitro.reader.statistics_new.framework.ui.views.StatisticsFragment;
import velvitro.stubserver.LibraryServer;

/** The app starts from the manifest's App and launcher; with no session it sends the user to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The stand-in library server, for the tests that log in */
    private LibraryServer server;

    @After
    public void stopKoin() {
        TestLibrary.tearDown(server);
    }

    @Test
    public void launcherWithoutSessionOpensTheLoginScreen() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        assertTrue(App.getAppContext() != null);

        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.edtUserName));
        printVisibleTexts(login.getWindow().getDecorView());
    }

    /** After login, the bar's items open the catalogue, search, My library and the account, and its More item the
     *  More menu: its rows open their screens, with the unread notifications counted, and the support chat, which the
     *  library turns off (showZendesk), not shown. */
    @Test
    public void barAndMoreMenuOpenTheScreens() {
        server = TestLibrary.startServer();
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        MainActivity main = TestLibrary.main();
        int[] items = {R.id.nav_home, R.id.nav_search, R.id.nav_library, R.id.account};
        Class<?>[] screens = {CatalogFragment.class, SearchViewFragment.class, LibraryFragment.class, UserAccountFragment.class};
        for (int tab = 0; tab < items.length; tab++) {
            TestLibrary.tap(main, items[tab]);
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + tab);
            assertTrue(screens[tab].isInstance(shown) && shown.isVisible());
        }

        TestLibrary.tap(main, R.id.nav_statistics);
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.find(main.getSupportFragmentManager(), StatisticsFragment.class) != null));
        View menu = main.findViewById(R.id.more_container);
        assertFalse(menu.isShown());
        main.findViewById(R.id.nav_more).performClick();
        assertTrue(TestLibrary.idleUntil(() -> "2".contentEquals(((TextView) menu.findViewById(R.id.nav_notification_value)).getText())));
        assertTrue(menu.findViewById(R.id.nav_history).isShown());
        assertFalse(menu.findViewById(R.id.nav_support).isShown());
    }

    /** What the screen shows: the texts of its visible views (the README's start command prints them). */
    private static void printVisibleTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println("[screen] " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("[screen] (" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printVisibleTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
