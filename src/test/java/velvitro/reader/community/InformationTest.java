/*
 * Tests the help and terms pages, which the app loads into web views from URLs named in the
 * library's configuration, and the recommend menu, which shares the app's store link. Before each
 * test a stub server starts, the patron logs in, and the configuration is fetched once through the
 * app's own repository, so the web pages' tests compare the last loaded URL with the configured
 * one. Those tests then download the configured URL to check what the page contains.
 */
package velvitro.reader.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.information.view.InformationActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.model.network.LibraryOTKRepository;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.stubserver.LibraryServer;

/** Help and information pages: the library's pages that the configuration names open in the app's web views, and the app recommended. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    private LibraryServer server;
    /**
     * Fetched in startServer after login, since the configuration is loaded with the session.
     */
    private AppConfig configuration;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
        // The login comes first so the configuration request below runs with a session.
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        // the configuration with the session, as MainPresenter loads it on start
        configuration = new LibraryOTKRepository().getConfiguration().toBlocking().value();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    /**
     * Reads the whole response body as UTF-8 text, closing the stream even when reading fails.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void helpShowsTheLibrarysHelpPage() throws Exception {
        MainActivity main = TestLibrary.openMenu(R.id.nav_help);
        WebView web = main.findViewById(R.id.webview);

        // The help tab's web view must load exactly the configured help URL.
        assertTrue(TestLibrary.idleUntil(() -> configuration.getHelpUrlApps().equals(shadowOf(web).getLastLoadedUrl())));
        assertTrue(page(configuration.getHelpUrlApps()).contains("Ayuda"));
    }

    @Test
    public void termsOfUseOpenFromTheInformationMenu() throws Exception {
        MainActivity main = TestLibrary.openMenu(R.id.nav_info);
        // Tapping the terms button starts InformationActivity, which is not run; only its intent
        // is recorded.
        TestLibrary.tap(main.findViewById(R.id.account_button_terms));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());

        // Building the activity from the recorded intent gives it the extras the menu set.
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, next).setup().get();
        WebView web = activity.findViewById(R.id.webview);

        // The new activity's web view must load exactly the configured terms URL.
        assertTrue(TestLibrary.idleUntil(() -> configuration.getTermsUrl().equals(shadowOf(web).getLastLoadedUrl())));
        assertTrue(page(configuration.getTermsUrl()).contains("Condiciones de uso"));
    }

    /** Recommending the app shares its store link. */
    @Test
    public void recommendingTheAppSharesItsStoreLink() {
        MainActivity main = TestLibrary.openMenu(R.id.nav_recommend);

        // The recommend item starts a chooser at once, with the SEND intent in its EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must contain the store link for the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=es.velvitro.vodafone"));
    }
}
