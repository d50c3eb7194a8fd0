package velvitro.reader.logIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.model.PatronSettingsRepository;
import velvitro.reader.TestLibrary;
import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.utils.AppPreferences;
import velvitro.stubserver.LibraryServer;

/** A patron logs in from the login screen against the (stand-in) library server; an expired one is refused (the
 *  logout from the account tab: account.UserAccountTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
    public void patronLogsInAndAnExpiredOneIsRefused() {
        assertFalse(TestLibrary.logIn("luis", "luis-pass"));

        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        assertEquals("1001", AppPreferences.getInstance().getUserId());
    }

    /** The token's time runs out; the next patron call gets a new token and replays the login, and goes through
     *  without the patron noticing. */
    @Test
    public void anExpiredTokenIsRenewedSilently() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        AppPreferences prefs = AppPreferences.getInstance();
        String token = prefs.getOtkToken();
        prefs.setOtkTokenExpiredDate(System.currentTimeMillis() - 1);

        PatronInfo info = new PatronSettingsRepository().getPatronInfo("ca").toBlocking().value();

        assertEquals("ca", info.getLocale());
        assertNotEquals(token, prefs.getOtkToken());
        assertTrue(prefs.getOtkTokenExpiredDate() > System.currentTimeMillis());
    }
}
