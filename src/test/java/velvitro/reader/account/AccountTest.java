package velvitro.reader.account;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding2.ActivityRecoverPassBinding;
import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.base.view.App;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.onboarding.view.OnBoardingActivity;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader_kotlin.ui.recoverPass.view.RecoverPassActivity;
import velvitro.stubserver.LibraryServer;

/** J5, J9: recover the password and start the interests questionnaire, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        App.setLoggedIn(false);
        TestLibrary.tearDown(server);
        // the preferences singleton holds the context of this test's application
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static String text(int res) {
        return App.getStringRes(res);
    }

    /** The login screen with the patron's library chosen from the directory, once its configuration has loaded. */
    private static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestLibrary.idleUntil(() -> false); // the library directory loads
        login.onLoginOptionSelected("Biblioteca Digital Vodafone", 1, "1");
        assertTrue(TestLibrary.idleUntil(() -> login.findViewById(R.id.register_button).getVisibility() == View.VISIBLE));
        return login;
    }

    @Test
    public void patronAsksForAPasswordRecoveryMailAndAnUnknownOneIsRefused() {
        RecoverPassActivity screen = Robolectric.buildActivity(RecoverPassActivity.class).setup().get();
        ActivityRecoverPassBinding b = Screens.binding(screen);
        b.editIdentifier.setText("nadie");
        b.recoverButton.performClick();
        assertTrue(TestLibrary.idleUntil(() -> Screens.dialogMessage().equals(text(R.string.REUSABLE_KEY_GENERIC_ERROR))));

        b.editIdentifier.setText("ana@example.org");
        b.recoverButton.performClick();
        assertTrue(TestLibrary.idleUntil(() -> Screens.dialogMessage().equals(text(R.string.LOGIN_RECOVERPASS_EMAIL_SENT))));
    }

    @Test
    public void patronAnswersTheInterestsQuestionnaire() {
        loginScreen();
        assertTrue(TestLibrary.logIn("eva", "eva-pass"));
        assertTrue(AppPreferences.getInstance().shouldShowOnboarding());
        OnBoardingActivity screen = Robolectric.buildActivity(OnBoardingActivity.class,
                new Intent().putExtra("who_open_activity", 1)).setup().get();
        screen.findViewById(R.id.btStart).performClick();
        TextView continueButton = screen.findViewById(R.id.tvContinue);
        assertTrue(TestLibrary.idleUntil(() -> continueButton.getVisibility() == View.VISIBLE));
    }
}
