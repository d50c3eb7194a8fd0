package velvitro.reader.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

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

import app.book.data.ReadingBook;
import app.book.data.ReadingRepository;
import bookmark.db.Bookmark;
import es.velvitro.vodafone.R;
import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.PlaybackEngine;
import velvitro.reader.TestLibrary;
import velvitro.reader.base.view.App;
import velvitro.reader.library.model.network.LoanRepository;
import velvitro.reader.main.model.network.LibraryOTKRepository;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.media.view.ExoPlayerActivity;
import velvitro.reader.media.view.intent.MediaPlayerIntent;
import velvitro.reader.media.view.service.MediaPlayerService;
import velvitro.reader.nubePlayer.view.NubePlayerActivity;
import velvitro.reader.nubePlayer.view.intent.NubeLauncher;
import velvitro.reader.quanerel.view.QuanerelActivity;
import velvitro.reader.utils.AppPreferences;
import velvitro.stubserver.LibraryServer;

/**
 * J17-J19: a loan synced by the library (LoanRepository) opens in the streaming player, the Findaway player or the web
 * player the way the library screen opens it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private LibraryServer server;
    private MainActivity main;
    private MediaPlayerService service;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        main = Robolectric.buildActivity(MainActivity.class).create().get();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    @Test
    public void streamingAudioPlaysTheLoansChaptersAndKeepsABookmark() {
        ReadingBook loan = borrow("102");
        new MediaPlayerIntent(main, loan.getAuthor(), true, false).launch();
        ExoPlayerActivity player = open(ExoPlayerActivity.class);

        assertEquals("Capítulo 1: Platero", text(player, R.id.chapter_name));
        PlayerView view = player.findViewById(R.id.player_view);
        assertTrue(view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().contains("ocsResourceId=102-01.wav"));
        assertTrue(TestLibrary.idleUntil(() -> view.getPlayer().getDuration() == 20_000));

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
            ReadingBook loan = borrow("106");
            main.showAudioBook(loan.getFileInfo().getResources());
            QuanerelActivity player = open(QuanerelActivity.class);

            assertEquals("El camino (audiolibro Findaway)", text(player, R.id.title_name));
            assertEquals(String.format(player.getString(R.string.STRING_CHAPTER_READ_FORMAT), 1), text(player, R.id.chapter_name));
            PlaybackEngine engine = AudioEngine.getInstance().getPlaybackEngine();
            assertEquals("fw-83467", engine.getContent().getId());
            assertEquals(1, engine.getChapter().getChapter());
            assertTrue(engine.getChapter().getUrl().contains("/fw-83467/0/1.wav"));
        } finally {
            looked.countDown();
            ShadowAudioTrack.removeAudioDataListener(output);
        }
    }

    @Test
    public void webPlayerLoanOpensInTheWebView() {
        ReadingBook loan = borrow("103");
        new NubeLauncher(main, loan, loan.getDownloadUrl()).launch();
        NubePlayerActivity player = open(NubePlayerActivity.class);

        WebView web = player.findViewById(R.id.nube_webview);
        assertTrue(TestLibrary.idleUntil(() -> loan.getDownloadUrl().equals(shadowOf(web).getLastLoadedUrl())));
    }

    @Test
    public void bookmarkWithoutTheMediaHostStaysPendingAndAnExpiredFindawayLicenseIsNotPlayed() {
        borrow("102", "107");
        ReadingBook audio = new ReadingRepository().findBookByName("102");
        ReadingBook findaway = new ReadingRepository().findBookByName("107");

        new MediaPlayerIntent(main, audio.getAuthor(), true, false).launch();
        ExoPlayerActivity player = open(ExoPlayerActivity.class);
        server.stop();
        player.onBookmarkSaved("Sin red");
        assertTrue(TestLibrary.idleUntil(() -> bookmark("Sin red") != null));
        assertTrue(bookmark("Sin red").isPendingAdd());

        server = TestLibrary.startServer();
        main.showAudioBook(findaway.getFileInfo().getResources());
        QuanerelActivity quanerel = open(QuanerelActivity.class);
        assertTrue(TestLibrary.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("", text(quanerel, R.id.title_name));
    }

    /** Borrows the records, syncs the library once and loads the configuration, as the app does; returns the first loan. */
    private ReadingBook borrow(String... recordIds) {
        LoanRepository loans = new LoanRepository();
        Map<String, String> form = new HashMap<>();
        form.put("patronId", AppPreferences.getInstance().getUserId());
        form.put("from", "APP");
        for (String id : recordIds) loans.requestCheckout(id, form).toBlocking().value();
        loans.loadActiveLoans(null).toBlocking().first();
        new LibraryOTKRepository().getConfiguration2().toBlocking().value();
        ReadingBook loan = new ReadingRepository().findBookByName(recordIds[0]);
        assertNotNull(loan);
        return loan;
    }

    /** Starts the screen the main activity launched, binds the player service to it and hands it the screen's requests. */
    private <T extends Activity> T open(Class<T> screen) {
        Intent next = shadowOf(main).getNextStartedActivity();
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
