/*
 * Drives the account flows of the reading app through Robolectric against a LibraryServer that
 * each test starts and stops: sign-up with and without a promotional code, postal-code look-up,
 * the device limit, the intro page, password recovery and change, and the interests questionnaire.
 * Most tests begin at loginScreen, which picks the library and waits for its configuration.
 * openFromLoginScreen then taps a button and rebuilds the started activity from its recorded
 * Intent. Assertions wait on dialogs and views through TestLibrary.idleUntil or
 * Screens.framesUntil, because the server replies and layout passes arrive only as the loopers
 * run.
 */
package velvitro.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.databinding2.ActivityChangePassBinding;
import app.databinding2.ActivityRecoverPassBinding;
import app.databinding2.DeactivateBinding;
import app.databinding2.FragmentPromotionalCodeBinding;
import app.databinding2.IntroductionActivityBinding;
import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.base.view.App;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.onboarding.view.OnBoardingActivity;
import velvitro.reader.signUp.view.SignUpActivity;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity;
import velvitro.reader_kotlin.ui.devicesmanagement.view.DeactivateActivity;
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity;
import velvitro.reader_kotlin.ui.recoverPass.view.RecoverPassActivity;
import velvitro.stubserver.LibraryServer;

/** Sign up, recover and change the password, manage devices, the intro page and the interests questionnaire, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A fresh server per test, assigned in startServer and released in stopServer, so no test sees
     * accounts or passwords changed by another.
     */
    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        // The logged-in flag lives in App, not in the server, so it is reset here; otherwise the
        // next test would start as if a patron were already signed in.
        App.setLoggedIn(false);
        TestLibrary.tearDown(server);
    }

    /** The MainActivity that the login started */
    private MainActivity main;

    private static String text(int res) {
        // Resolves a string resource through the app, so assertions compare against the same
        // localized text the screens display.
        return App.getStringRes(res);
    }

    /** The login screen with the patron's library chosen from the directory, once its configuration has loaded. */
    private static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The condition never holds, so this call returns only when idleUntil stops waiting by
        // itself, which gives the library directory time to arrive; its result is not checked.
        TestLibrary.idleUntil(() -> false); // the library directory loads
        login.onLoginOptionSelected("Biblioteca Digital Vodafone", 1, "1");
        // The register button becomes visible only after the chosen library's configuration has
        // loaded, so it serves as the ready signal for every caller.
        assertTrue(TestLibrary.idleUntil(() -> login.findViewById(R.id.register_button).getVisibility() == View.VISIBLE));
        return login;
    }

    /** The screen that a button of the login screen starts. */
    private static <T extends Activity> T openFromLoginScreen(int button, Class<T> screen) {
        LoginActivity login = loginScreen();
        // Selecting the library already starts the intro page (see
        // loginScreenShowsTheLibrarysIntroPage); clearing the queue keeps that Intent from being
        // taken for the one the button starts.
        shadowOf(login).clearNextStartedActivities();
        TestLibrary.tap(login.findViewById(button));
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Fails with both class names if the button opened a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the captured Intent so the new screen receives whatever extras the login
        // screen put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The sign-up form's field under the label named label (its hint, with " *" when the field is required). */
    private static EditText field(SignUpActivity signUp, int label) {
        RecyclerView fields = signUp.findViewById(R.id.register_fields_list);
        for (int i = 0; i < fields.getChildCount(); i++) {
            // Each row may show either of two input layouts; only the one that is shown counts, so
            // a hidden twin with the same hint is never returned.
            for (int input : new int[]{R.id.text_input, R.id.text_input_valid}) {
                TextInputLayout layout = fields.getChildAt(i).findViewById(input);
                // String.valueOf turns a missing hint into "null", so it never matches; a required
                // field's hint such as "Email *" becomes "Email" before the comparison.
                if (layout.isShown() && String.valueOf(layout.getHint()).replace(" *", "").equals(text(label))) return layout.getEditText();
            }
        }
        throw new AssertionError("the sign-up form shows no field labelled " + text(label));
    }

    /** Types into the sign-up form's fields (name, email, password and its repetition, postal code) and accepts the terms. */
    private static void fillSignUpForm(SignUpActivity signUp, String name, String email, String password, String postalCode) {
        RecyclerView fields = signUp.findViewById(R.id.register_fields_list);
        // Waits for all seven rows to be laid out; field only searches attached children, so a row
        // not yet bound would raise the AssertionError below.
        assertTrue(Screens.framesUntil(() -> fields.getChildCount() == 7));
        // Each field is looked up by its label rather than by position, so a change in row order
        // does not break the fill.
        field(signUp, R.string.SIGNUP_FULLNAME).setText(name);
        field(signUp, R.string.SIGNUP_USERNAME_EMAIL).setText(email);
        field(signUp, R.string.SIGNUP_PASS).setText(password);
        field(signUp, R.string.SIGNUP_PASS_VERIFICATION).setText(password);
        field(signUp, R.string.SIGNUP_POSTAL_CODE).setText(postalCode);
        ((CheckBoxTermsAndConditions) signUp.findViewById(R.id.accept_terms_and_conditions)).setChecked(true);
    }

    @Test
    public void patronSignsUpAndLogsIn() {
        SignUpActivity signUp = openFromLoginScreen(R.id.register_button, SignUpActivity.class);
        fillSignUpForm(signUp, "Nuria Sanz", "nuria@example.org", "Lectora2026", "01001-000");
        TestLibrary.tap(signUp.findViewById(R.id.register_button));
        // Success is recognised by the dialog saying the account needs no approval; any other
        // dialog keeps the wait going until it fails.
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.dialogMessage().equals(text(R.string.SIGNUP_ACCOUNT_NO_APPROVAL_NEEDED))));

        // The new credentials work at once, which shows the server stored the account.
        assertTrue(TestLibrary.logIn("nuria@example.org", "Lectora2026"));
    }

    @Test
    public void patronSignsUpWithAPromoCode() {
        SignUpActivity signUp = openFromLoginScreen(R.id.register_button, SignUpActivity.class);
        ViewGroup pane = signUp.findViewById(R.id.container_validate_code);
        // The pane must be visible and hold exactly one child, the code fragment's root, before
        // DataBindingUtil.getBinding can return its binding.
        assertTrue(Screens.framesUntil(() -> pane.getVisibility() == View.VISIBLE && pane.getChildCount() == 1));
        FragmentPromotionalCodeBinding promo = DataBindingUtil.getBinding(pane.getChildAt(0));
        promo.codeInput.setText("VERANO2020");
        TestLibrary.tap(promo.applyButton);
        // The first code is refused with the expired-code message, and the pane stays open for
        // another try.
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.dialogMessage().equals(text(R.string.ERROR_EXPIRED_PROMO_CODE))));
        promo.codeInput.setText("LEER2026");
        TestLibrary.tap(promo.applyButton);
        // An accepted code hides the whole pane, which is the only sign of success this test
        // checks.
        assertTrue(Screens.framesUntil(() -> pane.getVisibility() == View.GONE));

        fillSignUpForm(signUp, "Pau Ribas", "pau.ribas@example.org", "Lectora2026", "01001-000");
        TestLibrary.tap(signUp.findViewById(R.id.register_button));
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.dialogMessage().equals(text(R.string.SIGNUP_ACCOUNT_NO_APPROVAL_NEEDED))));
        assertTrue(TestLibrary.logIn("pau.ribas@example.org", "Lectora2026"));
    }

    /** The address look-up that the sign-up form's postal-code field runs (R.bool.validateFieldSignUp) through the configuration's
     *  gateway: an unknown code is marked wrong and keeps the form from being sent, a known one lets it go and fills the city and
     *  the state, each with its own value. */
    @Test
    public void signUpLooksUpThePostalCodesAddress() {
        SignUpActivity signUp = openFromLoginScreen(R.id.register_button, SignUpActivity.class);
        // An unknown postal code is typed so the look-up fails first.
        fillSignUpForm(signUp, "Nuria Sanz", "nuria@example.org", "Lectora2026", "99999-999");
        EditText postalCode = field(signUp, R.string.SIGNUP_POSTAL_CODE);
        View register = signUp.findViewById(R.id.register_button);
        // getError may be null; String.valueOf makes that "null", so the wait continues until the
        // error text really appears.
        assertTrue(TestLibrary.idleUntil(() -> text(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE).equals(String.valueOf(postalCode.getError()))));
        assertFalse(register.isEnabled());

        // Replacing the text triggers a new look-up, which clears the error once the code is
        // known.
        postalCode.setText("01001-000");
        assertTrue(TestLibrary.idleUntil(register::isEnabled));
        // The city and state come from the look-up reply, not from anything typed.
        assertEquals("São Paulo", field(signUp, R.string.SIGNUP_CITY).getText().toString());
        assertEquals("SP", field(signUp, R.string.SIGNUP_STATE).getText().toString());
    }

    /** A patron at the library's device limit logs in; the app says so and opens his devices, he deactivates one and gets in. */
    @Test
    public void patronDeactivatesOneOfTheActiveDevices() {
        // Only taps login, because this account stops at the device-limit dialog instead of
        // reaching the main screen.
        TestLibrary.tapLogIn("raul", "raul-pass");
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.dialogMessage().equals(text(R.string.DEVICES_ERROR_MAX_DEVICES))));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive button's queued work so the devices screen's start is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application's shadow, since this test holds no activity that started it.
        Intent devices = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeactivateActivity.class.getName(), devices.getComponent().getClassName());
        DeactivateActivity screen = Robolectric.buildActivity(DeactivateActivity.class, devices).setup().get();
        RecyclerView list = ((DeactivateBinding) Screens.binding(screen)).recyclerView;
        // the window lays out a row for each of his devices, with its Deactivate button
        assertTrue(Screens.framesUntil(() -> list.getChildCount() > 1 && list.getAdapter().getItemViewType(1) == 0));
        // The first row must be the named tablet, so the tap below deactivates that device.
        assertNotNull(shown(list.getChildAt(0), "Tablet de Raúl"));
        TestLibrary.tap(list.getChildAt(0).findViewById(R.id.btnDeactivate));
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.dialogMessage().equals(text(R.string.DEVICES_MANAGEMENT_CONFIRMATION))));
        // Row 1 had view type 0 before the tap; the two types adding up to 1 shows one row changed
        // its type after the confirmation.
        assertEquals(1, list.getAdapter().getItemViewType(0) + list.getAdapter().getItemViewType(1));

        screen.onBackPressed();
        // With one device freed, the same credentials now get past the device limit.
        assertTrue(TestLibrary.logIn("raul", "raul-pass"));
    }

    @Test
    public void loginScreenShowsTheLibrarysIntroPage() {
        LoginActivity login = loginScreen();
        // No tap is needed: the login screen starts the intro page on its own once the library's
        // configuration loads.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), intent.getComponent().getClassName());
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class, intent).setup().get();
        IntroductionActivityBinding b = Screens.binding(intro);
        // contentEquals compares against the CharSequence that getText returns, whatever its
        // class.
        assertTrue(Screens.framesUntil(() -> "Novedades de diciembre".contentEquals(b.titleText.getText())));
        assertEquals("Cien títulos nuevos para las fiestas.", String.valueOf(b.descriptionText.getText()));

        // its close control, under a finger, closes the page
        TestLibrary.tap(b.logoImage);
        assertTrue(Screens.framesUntil(intro::isFinishing));
    }

    @Test
    public void patronAsksForAPasswordRecoveryMailAndAnUnknownOneIsRefused() {
        RecoverPassActivity screen = openFromLoginScreen(R.id.forgot_password_button, RecoverPassActivity.class);
        // the screen's title shows in its action bar
        assertTrue(screen.getSupportActionBar().isShowing() && shown(screen.getWindow().getDecorView(), text(R.string.LOGIN_RECOVERPASS_TITLE)) != null);
        ActivityRecoverPassBinding b = Screens.binding(screen);
        // An identifier the server does not know yields the generic error, not a specific message.
        b.editIdentifier.setText("nadie");
        TestLibrary.tap(b.recoverButton);
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.dialogMessage().equals(text(R.string.REUSABLE_KEY_GENERIC_ERROR))));

        b.editIdentifier.setText("ana@example.org");
        TestLibrary.tap(b.recoverButton);
        // A known address gets the mail-sent message.
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.dialogMessage().equals(text(R.string.LOGIN_RECOVERPASS_EMAIL_SENT))));
    }

    /** A patron who must change his password after his first login is sent by MainActivity to the change-password screen. */
    @Test
    public void patronChangesThePasswordAndLogsInWithTheNewOne() {
        assertTrue(TestLibrary.logIn("hugo", "hugo-pass"));
        // This account's first login makes the main screen start the change-password screen right
        // away.
        Intent change = shadowOf(TestLibrary.main()).getNextStartedActivity();
        assertEquals(ChangePassActivity.class.getName(), change.getComponent().getClassName());
        ChangePassActivity screen = Robolectric.buildActivity(ChangePassActivity.class, change).setup().get();
        ActivityChangePassBinding b = Screens.binding(screen);
        b.editOldPassword.setText("hugo-pass");
        b.editNewPassword.setText("NuevaClave7");
        b.editConfirmNewPassword.setText("NuevaClave7");
        TestLibrary.tap(b.btnSave);
        assertTrue(TestLibrary.idleUntil(() -> TestLibrary.dialogMessage().equals(text(R.string.USER_DATA_SUCCESS_MESSAGE))));

        // Clears what the session stored, so the next logins go to the server instead of reusing
        // saved data.
        AppPreferences.getInstance().clearAll();
        // The old password is refused after the change.
        assertFalse(TestLibrary.logIn("hugo", "hugo-pass"));
        assertTrue(TestLibrary.logIn("hugo", "NuevaClave7"));
        // The login reply now reports the password as changed, which is what stops the forced
        // redirect.
        assertTrue(AppPreferences.getInstance().getPatronsResponse().isPasswordChanged());
    }

    @Test
    public void patronOpensTheInterestsQuestionnaireAndSkipsItForGood() {
        OnBoardingActivity screen = interestsFormAfterLogin();
        TestLibrary.tap(screen.findViewById(R.id.btStart));
        TextView continueButton = screen.findViewById(R.id.tvContinue);
        // The continue control appears only once the questions have loaded after Start.
        assertTrue(TestLibrary.idleUntil(() -> continueButton.getVisibility() == View.VISIBLE));

        // Drains pending main-looper work so the page is settled before the skip control is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        TestLibrary.tap(screen.findViewById(R.id.tvNotShowEver));
        assertTrue(TestLibrary.idleUntil(screen::isFinishing));
        AppPreferences.getInstance().clearAll();
        // Picks the library again, since clearAll dropped the stored selection.
        loginScreen();
        assertTrue(TestLibrary.logIn("eva", "eva-pass"));
        // With local preferences cleared, the flag can only come from the new login's data, so the
        // skip was saved on the server.
        assertFalse(AppPreferences.getInstance().shouldShowOnboarding());
    }

    @Test
    public void patronFillsTheInterestsQuestionnaireAndSendsIt() {
        OnBoardingActivity screen = interestsFormAfterLogin();
        TestLibrary.tap(screen.findViewById(R.id.btStart));
        TextView continueButton = screen.findViewById(R.id.tvContinue);
        // One answer per page: continue stays disabled until an option is chosen, and tapping
        // continue moves to the next page.
        for (String answer : new String[]{"Novela", "Un libro a la semana"}) {
            assertTrue(Screens.framesUntil(() -> option(screen, answer) != null));
            assertFalse(answer, continueButton.isEnabled());
            // option returns the text view; its parent row is what takes the tap.
            TestLibrary.tap((View) option(screen, answer).getParent());
            assertTrue(continueButton.isEnabled());
            TestLibrary.tap(continueButton);
        }
        assertTrue(Screens.framesUntil(() -> screen.findViewById(R.id.btSave).getVisibility() == View.VISIBLE));
        TestLibrary.tap(screen.findViewById(R.id.btSave));
        assertTrue(TestLibrary.idleUntil(screen::isFinishing));
        // The screen reports RESULT_OK to its caller when the answers are saved.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(AppPreferences.getInstance().shouldShowOnboarding());

        // reopened from the More menu: the answers kept
        TestLibrary.tap(main, R.id.nav_on_boarding);
        // MainActivity starts the questionnaire again from the menu item; it is rebuilt from that
        // Intent.
        OnBoardingActivity again = Robolectric.buildActivity(OnBoardingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The earlier answer must come back drawn in R.color.color_04, so the saved choice is
        // shown as already selected.
        assertTrue(Screens.framesUntil(() -> option(again, "Novela") != null
                && ((TextView) option(again, "Novela")).getCurrentTextColor() == again.getColor(R.color.color_04)));
    }

    /** The interests form that MainActivity, started by eva's login, opens first (MainPresenter.openInitialScreen). */
    private OnBoardingActivity interestsFormAfterLogin() {
        // Chooses the library first, as logIn needs its configuration.
        loginScreen();
        assertTrue(TestLibrary.logIn("eva", "eva-pass"));
        // Stored in the field so a test can reach the main screen's menu after the questionnaire
        // closes.
        main = TestLibrary.main();
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(OnBoardingActivity.class, form).setup().get();
    }

    /** The text of the option of the questionnaire's current page that shows the given text (its row is the parent), or null. */
    private static View option(OnBoardingActivity screen, String text) {
        // Limited to the question pager, so labels elsewhere on screen do not match.
        return shown(screen.findViewById(R.id.vpQuestions), text);
    }

    /** The view under root that shows the given text and is on screen, or null. */
    private static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Android's text search matches views whose text contains the given text, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Views that are not shown (their own or an ancestor's visibility) are skipped, so the
        // first visible match wins; null means none is shown.
        for (View view : found) if (view.isShown()) return view;
        return null;
    }
}
