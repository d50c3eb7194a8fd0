package velvitro.reader.logIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.login.session.SessionManager;
import es.velvitro.vodafone.R;
import velvitro.reader.logOut.presenter.LogOutPresenterImpl;
import velvitro.reader.logOut.view.LogOutView;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.stubserver.LibraryServer;

/** J1, J3: a patron logs in from the login screen against the (stand-in) library server and logs out; an expired one is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        server = LibraryServer.start(8390);
    }

    @After
    public void stopServer() {
        server.stop();
        AppPreferences.getInstance().clearAll();
        GlobalContext.INSTANCE.stopKoin();
    }

    private void logIn(String user, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        ((CheckBoxTermsAndConditions) login.findViewById(R.id.termsCheckBox)).setChecked(true);
        View button = login.findViewById(R.id.btnActivate);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        for (int i = 0; i < 100 && !AppPreferences.getInstance().hasUserCredentials(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void patronLogsInAndOutAndAnExpiredOneIsRefused() throws InterruptedException {
        logIn("luis", "luis-pass");
        assertFalse(AppPreferences.getInstance().hasUserCredentials());

        logIn("ana", "ana-pass");
        assertEquals("1001", AppPreferences.getInstance().getUserId());

        boolean[] loggedOut = {false};
        new LogOutPresenterImpl(new LogOutView() {
            public void showProgress() { }
            public void hideProgress() { }
            public void showError() { }
            public void goBack2() { }
            public void navigateToLogin() { loggedOut[0] = true; }
            public void showLogoutConfirmation() { }
            public void onLogout() { }
        }, new SessionManager()).onDeactivateClicked();
        for (int i = 0; i < 100 && !loggedOut[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loggedOut[0]);
    }
}
