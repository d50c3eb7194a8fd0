/*
 * Checks that the book club tab loads the book club host's sign-in URL with the token the app
 * stored in AppPreferences, by rebuilding that URL from the configured base and comparing it with
 * the web view's last loaded URL. The test then fetches the URL from the stub server to see the
 * patron's page. A new server is started before and torn down after each test.
 */
package velvitro.reader.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.AppPreferences;
import velvitro.stubserver.LibraryServer;

/** The book club page opens logged in with the token that the app asks the book club host for. */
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
        // Opening the tab resumes MainActivity, which is when the token is requested.
        MainActivity main = TestLibrary.openMenu(R.id.nav_bookclub);
        // MainActivity asks the book club host for the token when it resumes (MainPresenter.subscribeNotifications)
        assertTrue(TestLibrary.idleUntil(() -> !AppPreferences.getInstance().getBookClubToken().isEmpty()));
        String bookClubUrl = AppPreferences.getInstance().getConfiguration().getBookClubUrl();
        String token = AppPreferences.getInstance().getBookClubToken();
        WebView page = main.findViewById(R.id.webview);

        // The base URL is concatenated with no slash added, so the configured base must end in
        // one; a token "abc" would give base + "auth/tokenin/abc?app=android".
        String url = bookClubUrl + "auth/tokenin/" + token + "?app=android";
        assertTrue(TestLibrary.idleUntil(() -> url.equals(shadowOf(page).getLastLoadedUrl())));
        // Fetching the URL directly checks that the host accepts the token and answers with the
        // patron's own page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Ana"));
        }
    }
}
