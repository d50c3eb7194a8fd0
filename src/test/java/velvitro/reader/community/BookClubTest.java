package velvitro.reader.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.bookclub.token.BookClubListener;
import app.bookclub.token.BookClubTokenFetcher;
import app.bookclub.ui.BookClubFragment;
import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.main.model.network.LibraryOTKRepository;
import velvitro.reader.utils.AppPreferences;
import velvitro.stubserver.LibraryServer;

/** J36: the book club page opens logged in with the token that the app asks the book club host for. */
@RunWith(RobolectricTestRunner.class)
public class BookClubTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    @Test
    public void bookClubOpensWithThePatronsToken() throws Exception {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        // the configuration with the session, as MainPresenter loads it on start
        String bookClubUrl = new LibraryOTKRepository().getConfiguration2().toBlocking().value().getBookClubUrl();
        BookClubTokenFetcher fetcher = new BookClubTokenFetcher();
        fetcher.setToken(bookClubUrl);
        boolean[] fetched = {false};
        fetcher.scheduleFetch(new BookClubListener() {
            @Override
            public void onSuccess(String result) {
                fetched[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        assertTrue(TestLibrary.idleUntil(() -> fetched[0]));
        String token = AppPreferences.getInstance().getBookClubToken();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BookClubFragment.newInstance()).commitNow();
        WebView page = host.findViewById(R.id.webview);

        String url = bookClubUrl + "auth/tokenin/" + token + "?app=android";
        assertTrue(TestLibrary.idleUntil(() -> url.equals(shadowOf(page).getLastLoadedUrl())));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Ana"));
        }
    }
}
