package velvitro.reader.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.gamification.view.RankingPanelActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.intents.MenuNavigationIntent;
import velvitro.reader.utils.AppPreferences;
import velvitro.stubserver.LibraryServer;

/** J27-J30: reading statistics, challenges, gamification and recommendations, opened from the app's menu. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    /** Logs ana in, lets MainActivity load the library's configuration, then opens a menu item with MenuNavigationIntent. */
    private static MainActivity open(int menuId) {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        TestLibrary.idleUntil(() -> AppPreferences.getInstance().getConfiguration().isChallengeFeatures());
        main.newIntent(new MenuNavigationIntent(main.get(), menuId));
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** J29: the patron's place and points in the ranking; its button opens the ranking panel with every patron. */
    @Test
    public void patronSeesHisRankingAndPoints() {
        MainActivity main = open(R.id.nav_gamification);
        TextView points = main.findViewById(R.id.currentPointGlobal);
        assertTrue(TestLibrary.idleUntil(() -> points.getText().length() > 0));
        assertEquals("12", points.getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.currentPositionGlobal)).getText().toString());

        main.findViewById(R.id.buttonRankingGlobal).performClick();
        Intent panelIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RankingPanelActivity panel = Robolectric.buildActivity(RankingPanelActivity.class, panelIntent).setup().get();
        RecyclerView list = panel.findViewById(R.id.recycleParent);
        assertTrue(TestLibrary.idleUntil(() -> list.getAdapter().getItemCount() == 5));
    }
}
