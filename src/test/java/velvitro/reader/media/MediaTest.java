package velvitro.reader.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.concurrent.CountDownLatch;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import bookmark.db.Bookmark;
import es.velvitro.vodafone.R;
import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.PlaybackEngine;
import velvitro.reader.TestLibrary;
import velvitro.reader.base.view.App;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.media.view.ExoPlayerActivity;
import velvitro.reader.media.view.service.MediaPlayerService;
import velvitro.reader.nubePlayer.view.NubePlayerActivity;
import velvitro.reader.quanerel.view.QuanerelActivity;
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity;
import velvitro.stubserver.LibraryServer;

/**
 * Pau's loans, tapped in My library, open in the streaming player (an audiobook linked to the player's media),
 * the Findaway player or the web player, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private LibraryServer server;
    private MainActivity main;
    private MediaPlayerService service;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
        assertTrue(TestLibrary.logIn("pau", "pau-pass"));
        main = TestLibrary.openMenu(R.id.nav_library);
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    @Test
    public void streamingAudioPlaysTheLoansChaptersAndKeepsABookmark() {
        ExoPlayerActivity player = stream("102");

        assertEquals("Platero y yo (audiolibro)", text(player, R.id.title_name));
        assertEquals("Capítulo 1: Platero", text(player, R.id.chapter_name));
        PlayerView view = player.findViewById(R.id.player_view);
        assertTrue(view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().contains("ocsResourceId=102-01.wav"));
        assertTrue(TestLibrary.idleUntil(() -> view.getPlayer().getDuration() == 20_000));
        // the chapter plays from the saved position (none yet), not from its end
        assertEquals(0, view.getPlayer().getCurrentPosition());
        // the play button answers a finger
        boolean playing = view.getPlayer().getPlayWhenReady();
        TestLibrary.tap(player.findViewById(R.id.player_controller).findViewById(R.id.exo_play));
        assertEquals(!playing, view.getPlayer().getPlayWhenReady());

        player.onBookmarkSaved("Mi marca");
        assertTrue(TestLibrary.idleUntil(() -> bookmark("Mi marca") != null));
        assertFalse(bookmark("Mi marca").isPendingAdd());
    }

    @Test
    public void findawayAudiobookOnLoanPlaysItsFirstChapter() throws Exception {
        // Robolectric's audio track plays a chapter as fast as it is written, and at its end the engine goes on to
        // chapter 2: the sound output holds its first sound while the test looks at the player
        CountDownLatch looked = new CountDownLatch(1);
        ShadowAudioTrack.OnAudioDataWrittenListener output = (track, sound, format) -> {
            try {
                looked.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        };
        ShadowAudioTrack.addAudioDataListener(output);
        try {
            // the library list downloads the audiobook as it opens; a tap on its row while it downloads is not taken
            LibraryFragment library = TestLibrary.library(main);
            assertTrue(TestLibrary.idleUntil(() -> TestLibrary.loan(library, "106") != null && library.getPresenter().isLoanPresent("106")
                    && !library.getPresenter().isLoanBusy(TestLibrary.loan(library, "106"))));
            QuanerelActivity player = tap("106", QuanerelActivity.class);

            assertEquals("El camino (audiolibro Findaway)", text(player, R.id.title_name));
            assertEquals(String.format(player.getString(R.string.STRING_CHAPTER_READ_FORMAT), 1), text(player, R.id.chapter_name));
            PlaybackEngine engine = AudioEngine.getInstance().getPlaybackEngine();
            assertEquals("fw-83467", engine.getContent().getId());
            assertEquals(1, engine.getChapter().getChapter());
            assertTrue(engine.getChapter().getUrl().endsWith("/fw-83467/fw-83467-0-1.mp3")); // as the download stored it
        } finally {
            looked.countDown();
            ShadowAudioTrack.removeAudioDataListener(output);
        }
    }

    /** A video on loan that is not linked to a player's media opens in the web player. */
    @Test
    public void webPlayerLoanOpensInTheWebView() {
        NubePlayerActivity player = tap("103", NubePlayerActivity.class);

        WebView web = player.findViewById(R.id.nube_webview);
        String url = TestLibrary.loan(TestLibrary.library(main), "103").getDownloadUrl();
        assertTrue(TestLibrary.idleUntil(() -> url.equals(shadowOf(web).getLastLoadedUrl())));
    }

    @Test
    public void bookmarkWithoutTheMediaHostStaysPendingAndAnExpiredFindawayLicenseIsNotPlayed() {
        ExoPlayerActivity player = stream("102");
        server.stop();
        player.onBookmarkSaved("Sin red");
        assertTrue(TestLibrary.idleUntil(() -> bookmark("Sin red") != null));
        assertTrue(bookmark("Sin red").isPendingAdd());

        server = TestLibrary.startServer();
        QuanerelActivity quanerel = tap("107", QuanerelActivity.class);
        assertTrue(TestLibrary.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("", text(quanerel, R.id.title_name));
    }

    /** Taps the row of the loan of recordId in My library and, asked whether to stream it over mobile data, accepts. */
    private <T extends Activity> T tap(String recordId, Class<T> screen) {
        LibraryFragment library = TestLibrary.library(main);
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.loan(library, recordId) != null));
        TestLibrary.tap(TestLibrary.row(library, recordId).findViewById(R.id.container_list_item));
        Dialog asked = ShadowDialog.getLatestDialog();
        if (asked != null && asked.isShowing()) ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return open(screen);
    }

    /** The streaming player, from the row of the loan of recordId in My library once the list has linked the loan to the
     *  player's media (its loan stream's nubeplayerId; LoanListPresenter's media branch). */
    private ExoPlayerActivity stream(String recordId) {
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.loan(TestLibrary.library(main), recordId) != null
                && !TestLibrary.loan(TestLibrary.library(main), recordId).isUnlinked()));
        return tap(recordId, ExoPlayerActivity.class);
    }

    /** Starts the screen the main activity launched, binds the player service to it and hands it the screen's requests. */
    private <T extends Activity> T open(Class<T> screen) {
        Intent next = started();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication system = shadowOf(app);
        if (service == null) {
            service = Robolectric.buildService(MediaPlayerService.class).create().get();
            system.setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(null));
        }
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        TestLibrary.idleUntil(() -> {
            for (Intent request = system.getNextStartedService(); request != null; request = system.getNextStartedService()) {
                if (request.getAction() != null) service.onStartCommand(request, 0, 1);
            }
            return false;
        });
        return activity;
    }

    /** The next screen the main activity started, past the library's introduction page that opens after the login. */
    private Intent started() {
        Intent[] next = new Intent[1];
        assertTrue(TestLibrary.idleUntil(() -> next[0] != null || (next[0] = TestLibrary.nextStarted(main, i -> !IntroductionActivity.class.getName().equals(i.getComponent().getClassName()))) != null));
        return next[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Bookmark bookmark(String title) {
        for (Bookmark b : App.getDatabase().getBookmarkDao().getAll()) {
            if (title.equals(b.getTitle())) return b;
        }
        return null;
    }
}
