package velvitro.reader.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.challenge.view.ChallengeAddFragment;
import velvitro.reader.gamification.view.RankingPanelActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.widgets.calendar.CalendarBottomSheetDialog;
import velvitro.stubserver.LibraryServer;

/** Reading statistics, challenges, gamification and recommendations, opened from the app's menu. */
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

    /** Logs ana in, lets MainActivity load the library's configuration, then taps a More menu row. */
    private static MainActivity open(int menuId) {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        return TestLibrary.openMenu(menuId);
    }

    /** The active challenges; the patron adds a personal one from the add screen and finds it in the list; a second
     *  one is refused (one personal challenge at a time): the add button shows the error instead of the add screen. */
    @Test
    public void patronCreatesAChallenge() {
        MainActivity main = open(R.id.nav_challenges);
        RecyclerView active = main.findViewById(R.id.rvChallenges);
        assertTrue(TestLibrary.idleUntil(() -> active.getAdapter().getItemCount() == 1));
        // "no active challenge" is not shown beside the listed one
        assertFalse(((View) active.getParent()).findViewById(R.id.text_empty_message).isShown());

        TestLibrary.tap(main.findViewById(R.id.floatingActionButton));
        ChallengeAddFragment add = TestLibrary.find(main.getSupportFragmentManager(), ChallengeAddFragment.class);
        ((TextView) main.findViewById(R.id.etChallengeName)).setText("Diez horas");
        ((TextView) main.findViewById(R.id.etChallengeTarget)).setText("10");
        // the ending: the calendar opens on the date the frequency proposes, which the patron selects
        TestLibrary.tap(main.findViewById(R.id.etEnding));
        TestLibrary.tap(TestLibrary.find(main.getSupportFragmentManager(), CalendarBottomSheetDialog.class).getView().findViewById(R.id.btnSelect));
        TestLibrary.tap(main.findViewById(R.id.btnSave));
        assertTrue(TestLibrary.idleUntil(() -> add.isRemoving() || !add.isAdded()));
        RecyclerView list = main.findViewById(R.id.rvChallenges);
        assertTrue(TestLibrary.idleUntil(() -> list.getAdapter().getItemCount() == 2));

        TestLibrary.tap(main.findViewById(R.id.floatingActionButton));
        String refused = main.getString(R.string.CHALLENGES_ERROR_MAX_CHALLENGES);
        assertTrue(TestLibrary.idleUntil(() -> refused.equals(TestLibrary.dialogMessage())));
    }

    /** The patron's recommendations that can be borrowed; accepting one borrows it and takes it off the list. */
    @Test
    public void patronBorrowsARecommendation() {
        MainActivity main = open(R.id.nav_recommended);
        ViewPager pages = main.findViewById(R.id.recommended_pager);
        assertTrue(TestLibrary.idleUntil(() -> pages.getAdapter().getCount() == 3));
        assertEquals("Manual de estilo", ((TextView) main.findViewById(R.id.recommended_title)).getText().toString());

        TestLibrary.tap(main.findViewById(R.id.accept_recommended));
        assertTrue(TestLibrary.idleUntil(() -> pages.getAdapter().getCount() == 2));
    }

    /** The patron's place and points in the ranking; its button opens the ranking panel with every patron
     *  of the platform (the data's rankingScope is not "center": no library tab). */
    @Test
    public void patronSeesHisRankingAndPoints() {
        MainActivity main = open(R.id.nav_gamification);
        TextView points = main.findViewById(R.id.currentPointGlobal);
        assertTrue(TestLibrary.idleUntil(() -> points.getText().length() > 0));
        assertEquals("12", points.getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.currentPositionGlobal)).getText().toString());

        TestLibrary.tap(main.findViewById(R.id.buttonRankingGlobal));
        Intent panelIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RankingPanelActivity panel = Robolectric.buildActivity(RankingPanelActivity.class, panelIntent).setup().get();
        RecyclerView list = panel.findViewById(R.id.recycleParent);
        assertTrue(TestLibrary.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9));
    }

    /** The patron's reading statistics from the server (80 pages in 2 h of e-books); he shares their image. */
    @Test
    public void patronSeesAndSharesHisStatistics() {
        MainActivity main = open(R.id.nav_statistics);
        TextView pagesPerHour = main.findViewById(R.id.tvTotalPageHours);
        assertTrue(TestLibrary.idleUntil(() -> pagesPerHour.getText().length() > 1));
        assertEquals("40", pagesPerHour.getText().toString());
        // the Last-use tab, shown first, lays out a row for each of ana's 4 items as it scrolls to it, the first with its title
        RecyclerView lastUse = main.findViewById(R.id.rvListLastUse);
        assertTrue(TestLibrary.idleUntil(() -> lastUse.getChildCount() > 0));
        assertEquals("La sombra del viento", ((TextView) lastUse.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        for (int i = 1; i < 4; i++) {
            int at = i;
            lastUse.scrollToPosition(at);
            assertTrue(TestLibrary.idleUntil(() -> lastUse.findViewHolderForAdapterPosition(at) != null));
        }

        // on the Total tab, the share button, then "all": the image goes out through the app's FileProvider
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestLibrary.tap(main.findViewById(R.id.action_shared));
        // its options slide in with the share panel's transition, which moves as the window's frames are drawn (Robolectric
        // draws none itself)
        View window = main.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        MotionLayout panel = main.findViewById(R.id.motion_view);
        assertTrue(TestLibrary.idleUntil(() -> { window.draw(frame); return panel.getProgress() == 1f; }));
        TestLibrary.tap(main.findViewById(R.id.statistics_all));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://es.velvitro.vodafone.fileprovider", image.getScheme() + "://" + image.getAuthority());
    }
}
