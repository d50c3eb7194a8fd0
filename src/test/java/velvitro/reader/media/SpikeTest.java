package velvitro.reader.media;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.library.model.network.LoanRepository;
import velvitro.reader.media.view.ExoPlayerActivity;
import velvitro.reader.media.view.intent.MediaPlayerIntent;
import velvitro.reader.media.view.service.MediaPlayerService;
import velvitro.reader.utils.AppPreferences;
import velvitro.stubserver.LibraryServer;

@RunWith(RobolectricTestRunner.class)
public class SpikeTest {
    private LibraryServer server;
    @Before public void s() { server = TestLibrary.startServer(); }
    @After public void t() { TestLibrary.tearDown(server); }

    @Test public void spike() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        LoanRepository repo = new LoanRepository();
        Map<String, String> p = new HashMap<>();
        p.put("patronId", AppPreferences.getInstance().getUserId());
        p.put("from", "APP");
        repo.requestCheckout("102", p).toBlocking().value();
        repo.loadActiveLoans(null).toBlocking().first();

        Application app = RuntimeEnvironment.getApplication();
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        ShadowApplication sa = shadowOf(app);
        sa.setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(null));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, new MediaPlayerIntent(host, "102", true, false)).setup().get();
        for (int i = 0; i < 10; i++) {
            Intent next = sa.getNextStartedService();
            if (next == null) { TestLibrary.idleUntil(() -> false ); continue; }
            System.out.println("SERVICE " + next.getAction() + " " + next.getExtras());
            service.onStartCommand(next, 0, 1);
        }
        System.out.println("TITLE " + ((TextView) player.findViewById(R.id.title_name)).getText());
        System.out.println("CHAPTER " + ((TextView) player.findViewById(R.id.chapter_name)).getText());
    }
}
