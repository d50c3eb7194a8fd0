/*
 * Runs the login screen. It binds its views with ButterKnife, passes user actions to a
 * LoginPresenter, and implements LoginView so the presenter can reshape the form, show dialogs and
 * navigate. Input flows from the edit texts and the library spinners into the presenter through
 * getters such as getSelectedLibrary and getUserName. The presenter calls back into methods such
 * as showLoginOptions and hideKeyboard, and many of those move their work onto the UI thread with
 * runOnUiThread or View.post. Sign-in results from outside the app arrive through onNewIntent
 * (deep-link URIs) or onActivityResult (Google Sign-In), and both end in presenter.onCallbackUri.
 */
package velvitro.reader.logIn.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.features.information.model.pages.InfoPage;
import app.main.libtype.LibraryType;
import app.login.presenter.LoginPresenter;
import app.base.ui.BaseActivity;
import app.devices.activation.DeactivateNavigator;
import app.recoverpass.navigation.RecoverPassNavigator;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.information.view.intent.InformationIntent;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.logIn.model.models.LoginFields;
import velvitro.reader.logIn.model.network.dto.DeviceActivation;
import velvitro.reader.logIn.presenter.adapters.StringSpinnerAdapter;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.view.intents.BrowserIntent;
import velvitro.reader.main.view.intents.LoggedInLauncher;
import velvitro.reader.signUp.view.intents.SignUpIntent;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.keystore.KeyVault;
import velvitro.reader.utils.network.NetworkCookieManager;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerItem;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextViewWithTitle;
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity;

import zendesk.chat.Chat;

/**
 * Serves as the presenter's view and as the listener for IME actions, clicks, focus loss on the
 * username field and selections in the searchable library spinner.
 */
public class LoginActivity extends BaseActivity implements LoginView, TextView.OnEditorActionListener,
        View.OnClickListener,
        View.OnFocusChangeListener,
        TextInputLayoutWithSearchSpinner.LoginSelectionListener {

    @BindView(R.id.edtUserName)
    AppCompatEditText edtUserName = null;

    @BindView(R.id.edtPassword)
    AppCompatEditText edtPassword = null;

    /**
     * Label that shows the hint set by showUserNameHint; it is hidden while that hint is empty.
     */
    @BindView(R.id.library_name)
    TextViewWithTitle mLibraryName = null;

    /**
     * Login options list; its adapter and item listener come from the presenter and are attached
     * lazily the first time hideKeyboard runs.
     */
    @BindView(R.id.lstPartnerLibrariesIds)
    SpinnerWithTitle lsLoginOptionsList = null;

    @BindView(R.id.container_check_terms)
    View containerCheckTerms = null;

    @BindView(R.id.termsCheckBox)
    CheckBoxTermsAndConditions chkTerms = null;

    @BindView(R.id.btnActivate)
    AppCompatButton btActivate = null;

    @BindView(R.id.register_button)
    AppCompatTextView btRegister = null;

    @BindView(R.id.account_button_about)
    View btAbout = null;

    @BindString(R.string.accessibilityURL)
    String accessibilityURL;

    @BindView(R.id.account_button_accessibility)
    View buttonAccessibility;

    @BindView(R.id.forgot_password_button)
    AppCompatButton txForgotPassword = null;

    @BindString(R.string.forgotPasswordURL)
    String forgotPasswordURL;

    @BindString(R.string.registerURL)
    String registerURL;

    @BindView(R.id.account_button_support)
    View btSupport = null;

    @BindView(R.id.btnActivateGuest)
    AppCompatButton btActivateGuest = null;

    @BindView(R.id.lstTypeLogin)
    SpinnerWithTitle lstTypeLogin = null;

    @BindView(R.id.app_logo)
    AppCompatImageView appLogo;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * When true, the activate button starts Google Sign-In instead of the credential login, and
     * onCreate builds googleSignInClient.
     */
    @BindBool(R.bool.hasOauthLoginWithGoogle)
    boolean hasOauthLoginWithGoogle;
    @BindView(R.id.containerGuest)
    LinearLayout containerGuest;

    @BindView(R.id.layout_username)
    TextInputLayout inputEdtUserName;

    @BindView(R.id.layout_password)
    TextInputLayout inputEdtPassword;
    @BindView(R.id.searchSpinner)
    TextInputLayoutWithSearchSpinner searchableSpinner;

    @BindView(R.id.lyUserCredential)
    LinearLayout lyUserCredential;

    @BindString(R.string.GUESTS_LOGIN)
    String promptGuestLogin;

    @BindString(R.string.GUESTS_LOGIN_SCHOOL)
    String promptGuestLoginSchool;

    @BindString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)
    String mErrorConnectionMessage;
    @BindString(R.string.REUSABLE_KEY_GENERIC_ERROR)
    String mErrorUnexpected;

    @BindString(R.string.DEVICES_ERROR_MAX_DEVICES)
    String mMaxDevicesErrorMessage;
    @BindString(R.string.logout_redirect_uri)
    String redirectUri;

    @BindString(R.string.LOGIN_ERROR_NO_LIBRARY_SELECTED)
    String mErrorNoLibrary;
    @BindString(R.string.app_name_branding)
    String appName;

    /**
     * When true, hideErrors keeps the login options list hidden even though it restores the
     * credential fields.
     */
    @BindBool(R.bool.hiddenLibraryList)
    boolean hiddenLibraryList;

    private LoginPresenter presenter;
    /**
     * Set by onConfigurationChanged and cleared by initLibraryPickerIfNeeded, so only the next
     * picker initialisation after a configuration change is skipped.
     */
    private boolean configurationChanged = false;
    /**
     * Set once a non-empty option is picked in the searchable spinner and never cleared in this
     * class; hideKeyboard uses it to decide which spinners stay visible.
     */
    private boolean libraryChosen = false;
    /**
     * True when there is a single library but several login options, so the searchable spinner
     * lists login options and a selection goes to presenter.onLoginOptionSelected instead of
     * selectLibraryById.
     */
    private boolean singleLibraryPending = false;
    /**
     * Sign-up target set by showUserNameError; while it is null, the register button opens the
     * in-app sign-up for the current library.
     */
    private String signUpUrl;
    /**
     * Non-null only when hasOauthLoginWithGoogle is true, which is also the only case where
     * onClick uses it.
     */
    private GoogleSignInClient googleSignInClient;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CrashReporter.setUserContext();
        AnalyticsHelper.getInstance().setUserProperties();
        // Binding must happen before any bound field is touched, starting with appLogo on the next
        // line.
        ButterKnife.bind(this);
        appLogo.setContentDescription("Logo " + appName);
        // A failure to load the logo drawable is reported but does not stop the screen from
        // opening.
        try {
            final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.login_logo);
            appLogo.setImageDrawable(drawable);
        } catch (Exception ex) {
            CrashReporter.recordThrowable(ex);
        }

        // The presenter is created before the first-launch teaser, the stored credentials and
        // onNewIntent, because all of them call into it.
        presenter = new LoginPresenter(this, this);
        // The teaser opens only when a teaser URL is configured and this is the first launch; the
        // flag is marked done before opening, so it shows once.
        if (!App.getStringRes(R.string.teaserURL).isEmpty()
                && AppPreferences.getInstance().isFirstTime()) {
            AppPreferences.getInstance().markFirstTimeDone();
            overridePendingTransition(0, 0);
            presenter.openInCustomTab(App.getStringRes(R.string.teaserURL));
        }
        presenter.showStoredCredentials();
        edtUserName.setOnEditorActionListener(this);
        edtUserName.setOnFocusChangeListener(this);
        edtPassword.setOnEditorActionListener(this);

        // The accessibility entry is shown only when an accessibility URL is configured.
        buttonAccessibility.setVisibility(accessibilityURL.isEmpty() ? View.GONE : View.VISIBLE);

        // Centres the form on tablets (not Chrome OS) by giving it a fixed 480 dp width. Example:
        // a 800 dp wide screen gives (800 - 480) / 2 = 160 dp, converted to pixels and used for
        // the left, right and bottom margins.
        if (AppUtils.isTablet() && !AppUtils.isChromeOs(this)) {
            final int width = 480;
            final int screenWidth = getResources().getConfiguration().screenWidthDp;
            final int marginOfTheContainer = ((screenWidth - width) / 2);

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(AppUtils.dpToPixels(marginOfTheContainer), 0,
                                    AppUtils.dpToPixels(marginOfTheContainer),
                                    AppUtils.dpToPixels(marginOfTheContainer));
            scrollView.setLayoutParams(params);
        }
        // The launching intent is handled the same way as later ones, so a deep-link callback that
        // starts the activity still reaches the presenter.
        if(getIntent() != null) {
            onNewIntent(getIntent());
        }
        // Asks for the email, an ID token and a server auth code; the server auth code is later
        // forwarded as the code parameter of the OAuth redirect.
        if(hasOauthLoginWithGoogle) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.oauth_client_id))
                    .requestServerAuthCode(getString(R.string.oauth_client_id))
                    .build();

            googleSignInClient = GoogleSignIn.getClient(this, gso);
        }
    }


    @Override
    public void onDestroy() {
        goBack();
        super.onDestroy();
    }

    /**
     * Next moves focus to the password field and Done submits the login. Returning false leaves
     * the event unconsumed, so the default IME handling still runs.
     */
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            edtPassword.requestFocus();
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            presenter.login();
        }

        return false;
    }

    /**
     * This listener is registered only on the username field. When it loses focus, all spaces are
     * removed, for example "ab c" becomes "abc".
     */
    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (!hasFocus && v != null) {
            edtUserName.setText(edtUserName.getText().toString().replace(" ", ""));
        }
    }

    /**
     * The flag is reset on both paths, so a configuration change suppresses exactly one setup.
     */
    private void initLibraryPickerIfNeeded() {
        if (!configurationChanged) {
            setupLibraryPicker();
        }
        configurationChanged = false;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configurationChanged = true;
    }

    /**
     * Runs after onCreate, so the bound views and the presenter exist when the library picker is
     * built.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        App.cancelNotifications();
        initLibraryPickerIfNeeded();
    }

    /**
     * Clears any progress indicator still shown by the presenter when the user returns to this
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.dismissProgress();
    }

    @Override
    public void openSsoUrl(final String url) {
        presenter.openLoginUrl(url);
    }

    @Override
    public void showLibraries(final boolean offline,
                              final List<AppConfig.LoginOption> configurations) {
    }

    /**
     * Index 0 selects the placeholder entry that toLibraryItems always puts first.
     */
    @Override
    public void showLibraryList(List<ClientLibrary> libraries) {
        searchableSpinner.setOptions(toLibraryItems(libraries), 0);
    }

    /**
     * Reads the username field, or the password field when the username field is GONE.
     */
    @Override
    public String getSelectedLibrary() {
        final AppCompatEditText edit = edtUserName.getVisibility() == View.GONE
                ? edtPassword : edtUserName;
        return edit.getText().toString();
    }

    @Override
    public void setLibraryName(final String text) {
        edtPassword.setText(text);
    }

    @Override
    public void showLibraryName(final String userName) {
        edtUserName.setText(userName);
    }

    /**
     * Returns the password text, or getSelectedLibrary when the password layout is GONE.
     */
    @Override
    public String getUserName() {
        return inputEdtPassword.getVisibility() == View.GONE
                ? getSelectedLibrary() : edtPassword.getText().toString();
    }

    /**
     * Stores the intro page setting from the current configuration, then opens the introduction
     * screen without a transition. An IllegalStateException while starting it is caught, and the
     * user stays here.
     */
    @Override
    public void clearPassword() {
        AppPreferences.getInstance().setAppIntroPageConf(
                AppPreferences.getInstance().getConfiguration().getAppIntroPage());
        try {
            final Intent intent = new Intent(this, IntroductionActivity.class);
            this.startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (IllegalStateException e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Hiding the terms container also makes isGuestLoginEnabled return true without the checkbox
     * being ticked.
     */
    @Override
    public void setRememberUser(final boolean visible) {
        containerCheckTerms.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUserNameHint(final String hint) {
        mLibraryName.setValueText(hint);
        mLibraryName.setVisibility(hint.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Wrapped for the UI thread because the presenter may call it from a callback; the toast path
     * also runs showSessionExpired first.
     */
    @Override
    public void showErrorMessage(final String message) {
        runOnUiThread(() -> showToastError(message));
    }

    @Override
    public void showRegisterButton() {
        btRegister.post(this::showRegisterButton2);
    }

    @Override
    public void dismissDialog() {
        containerGuest.setVisibility(View.GONE);
    }

    /**
     * Chooses the school-specific or general guest prompt from the configured customer kind.
     * Registering this activity as the click listener sends taps to onClick, which opens the guest
     * dialog.
     */
    @Override
    public void showLoadingDialog() {
        final String guestLoginText =
                (AppPreferences.getInstance().getConfiguration().getCustomerKind() == LibraryType.SCHOOL)
                ? promptGuestLoginSchool
                : promptGuestLogin;
        btActivateGuest.setText(guestLoginText);
        containerGuest.setVisibility(View.VISIBLE);
        btActivateGuest.setOnClickListener(this);
    }

    /**
     * Returns one item more than the input: a placeholder with an empty id first, then one item
     * per library. The placeholder has the select label when the list is at or below the
     * MIN_ITEM_SEARCH threshold, otherwise a blank label. The empty id is what
     * onLoginOptionSelected treats as no selection.
     */
    private List<SpinnerItem> toLibraryItems(final List<ClientLibrary> libs) {
        final List<SpinnerItem> items = new ArrayList<>();
        if (libs.size() <= App.getAppContext().getResources()
                .getInteger(R.integer.MIN_ITEM_SEARCH)) {
            items.add(new SpinnerItem(App.getStringRes(R.string.REUSABLE_KEY_SELECT), ""));
        } else {
            items.add(new SpinnerItem("", ""));
        }
        for (final ClientLibrary serv : libs) {
            items.add(new SpinnerItem(serv.getName(), serv.getId()));
        }
        return items;
    }

    /**
     * Does nothing when the presenter has no current library.
     */
    private void openSignUp(final ClientLibrary library) {
        if (library != null) {
            final SignUpIntent intent = new SignUpIntent(this, library);
            intent.launch();
        }
    }

    /**
     * Forgot password opens the in-app recovery screen when no URL is configured, otherwise the
     * browser, but only while online. Register opens its URL only when one is configured. Every
     * other case, including register with no URL, opens the in-app information page.
     */
    private void openInfoPage(final InfoPage infoPage) {
        if (infoPage.equals(InfoPage.FORGOT_PASSWORD)) {
            if (forgotPasswordURL.isEmpty()) {
                new RecoverPassNavigator(LoginActivity.this).launch();
            } else if (!NetworkCookieManager.isOnline()) {
                showErrorMessage(mErrorConnectionMessage);
            } else {
                new BrowserIntent(forgotPasswordURL).openBrowser();
            }
        } else if (infoPage.equals(InfoPage.REGISTER) && !registerURL.isEmpty()) {
            if (!NetworkCookieManager.isOnline()) {
                showErrorMessage(mErrorConnectionMessage);
            } else {
                new BrowserIntent(registerURL).openBrowser();
            }
        } else {
            new InformationIntent(this, infoPage).launch();
        }
    }

    /**
     * Dispatches by comparing the clicked view's id with each bound control, and hides the
     * keyboard after any click.
     */
    @Override
    @OnClick
    public void onClick(final View v) {
        if (v.getId() == btActivate.getId()) {
            AnalyticsHelper.getInstance().logEvent("ACCOUNT_BUTTON_ACTIVATE");
            // With Google sign-in, the terms must be accepted, or their container hidden, before
            // the sign-in intent starts with the request code that onActivityResult checks.
            // Without it, login needs a visible username field or offline mode.
            if(hasOauthLoginWithGoogle) {
                if(isGuestLoginEnabled()) {
                    startActivityForResult(googleSignInClient.getSignInIntent(), 100);
                } else {
                    showGuestLogin();
                }
            }
            else if (inputEdtUserName.getVisibility() == View.VISIBLE || presenter.isOffline()) {
                presenter.login();
            } else {
                showMessage(mErrorNoLibrary);
            }
        } else if (v.getId() == btAbout.getId()) {
            openInfoPage(InfoPage.ABOUT);
        } else if (v.getId() == buttonAccessibility.getId()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_ACCESIBILITY_SECTION");
            openInfoPage(InfoPage.ACCESSIBILITY);
        } else if (v.getId() == btRegister.getId()) {
            // Priority: a configured no-sign-up notice is shown first, then the in-app sign-up
            // while signUpUrl is null, and otherwise signUpUrl is opened.
            final AppConfig appConfig = AppPreferences.getInstance().getConfiguration();
            if (appConfig.getAppNoSignUpInfo() != null
                    && !appConfig.getAppNoSignUpInfo().toString().isEmpty()) {
                showRegisterInfo(appConfig.getAppNoSignUpInfo());
            } else if (signUpUrl == null) {
                AnalyticsHelper.getInstance().logEvent("EVENT_SCREEN_SIGNUP");
                openSignUp(presenter.getCurrentLibrary());
            } else {
                AnalyticsHelper.getInstance().logEvent("ACCOUNT_BUTTON_REGISTER");
                presenter.openLoginUrl(signUpUrl);
            }
        } else if (v.getId() == txForgotPassword.getId()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_SCREEN_FORGOTPASSWORD");
            openInfoPage(InfoPage.FORGOT_PASSWORD);
        } else if (v.getId() == btSupport.getId()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_ACCESS_SUPPORT_FROM_LOGIN");
            AppUtils.startZendeskChat();
        } else if(v.getId() == btActivateGuest.getId()) {
            showGuestLoginDialog();
        }
        AppUtils.hideKeyboard();
    }

    private void showRegisterInfo(final AppConfig.NoSignUpInfo info) {
        LoginActivity.this.runOnUiThread(() -> showRegisterDialog(info));
    }

    /**
     * The dialog cannot be cancelled by tapping outside. With a link, it offers "go to website"
     * and a cancel button whose empty handler just lets the dialog close. Without a link, it
     * offers a single accept button.
     */
    private void showRegisterDialog(final AppConfig.NoSignUpInfo info) {
        final AlertDialog.Builder alertDialog = new StyledAlertDialogBuilder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.STRING_LABEL_REGISTER);
        alertDialog.setMessage(info.toString());
        if (!info.getLink().isEmpty()) {
            alertDialog.setPositiveButton(R.string.REUSABLE_KEY_GO_TO_WEBSITE,
                    (dialog, which) -> new BrowserIntent(info.getLink()).openBrowser());
            alertDialog.setNegativeButton(R.string.REUSABLE_KEY_CANCEL,
                    (dialog, which) -> {
                    });
        } else {
            alertDialog.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT,
                    (dialog, which) -> dialog.dismiss());
        }
        alertDialog.show();
    }

    @Override
    public void showLoginOptions(final LoginFields fields) {
        runOnUiThread(() -> applyLoginOptions(fields));
    }

    /**
     * A null fields object is treated as a failure and hides the form through showMaxDevicesError.
     * With extra fields, a type spinner is shown with the first label in position 0. The username
     * stays disabled until a later entry is picked.
     */
    private void applyLoginOptions(LoginFields fields) {
        if (fields != null) {
            inputEdtUserName.setHint(fields.getDisplayLabels()[0]);
            if (fields.hasExtraFields()) {
                lstTypeLogin.setAdapter(new StringSpinnerAdapter(this,
                        fields.getDisplayLabels(), true));
                inputEdtUserName.setHint(App.getStringRes(R.string.LOGIN_USER_ID));

                lstTypeLogin.setSelection(0);
                inputEdtUserName.setEnabled(false);
                edtUserName.setEnabled(false);
                lstTypeLogin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> parent,
                                               final View v,
                                               final int position, final long id) {
                        // Choosing a real type enables the username field and uses that type's
                        // label as its hint. Going back to position 0 clears the text and disables
                        // the field again.
                        if (position > 0) {
                            inputEdtUserName.setEnabled(true);
                            edtUserName.setEnabled(true);
                            inputEdtUserName.setHint((String) parent.getItemAtPosition(position));
                            inputEdtUserName.requestFocus();
                        } else {
                            edtUserName.setText("");
                            inputEdtUserName.setHint(App.getStringRes(R.string.LOGIN_USER_ID));
                            inputEdtUserName.setEnabled(false);
                            edtUserName.setEnabled(false);
                            lstTypeLogin.requestFocus();
                        }
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> parent) {
                    }
                });
                lstTypeLogin.setVisibility(View.VISIBLE);
            } else {
                inputEdtUserName.setEnabled(true);
                edtUserName.setEnabled(true);
                lstTypeLogin.setVisibility(View.GONE);
            }
            // The password field is shown only when the options provide a non-empty password
            // label, and that label becomes its hint.
            inputEdtPassword.setVisibility(fields.getDisplayLabel().isEmpty()
                    ? View.GONE : View.VISIBLE);
            inputEdtPassword.setHint(fields.getDisplayLabel());
            return;
        }
        showMaxDevicesError();
    }

    @Override
    public boolean isGuestLoginEnabled() {
        // True when the terms checkbox is ticked or when the terms container is hidden because no
        // acceptance is required.
        return chkTerms.isChecked() || (containerCheckTerms.getVisibility() == View.GONE);
    }

    @Override
    public void showLoginItems(List<DeviceActivation> devices) {
        runOnUiThread(() -> showMaxDevicesDialog(devices));
    }

    /**
     * The dialog's button opens the device manager with the current activations.
     */
    private void showMaxDevicesDialog(List<DeviceActivation> devices) {
        showSessionExpired();
        showErrorMessage(mMaxDevicesErrorMessage, (dialog, which) -> openDeviceManager(devices, dialog,
                which));
    }

    /**
     * Dismisses the dialog first, then passes the device list as Gson JSON to the navigator; open
     * must run before launch.
     */
    private void openDeviceManager(List<DeviceActivation> devices, DialogInterface dialog,
                                   int which) {
        dialog.dismiss();
        final DeactivateNavigator navigator = new DeactivateNavigator();
        navigator.open(this, new Gson().toJson(devices));
        navigator.launch();
    }

    @Override
    public void showLoginError(String s) {
        runOnUiThread(() -> showErrorAndFinish(s));
    }

    /**
     * Shows the message and finishes this activity when the dialog button is pressed.
     */
    private void showErrorAndFinish(String s) {
        showSessionExpired();
        showErrorMessage(s, this::finishOnDismiss);
    }

    private void finishOnDismiss(DialogInterface dialog, int which) {
        finish();
    }

    private void showToastError(String message) {
        showSessionExpired();
        showMessage(message);
    }

    /**
     * The hint comes from the isLibrary flag, or else isState, and stays unchanged if neither is
     * set. The listener is registered before presenter.initialize, so selections made during
     * initialisation reach onLoginOptionSelected.
     */
    public void setupLibraryPicker() {
        if(this.getResources().getBoolean(R.bool.isLibrary)) {
            searchableSpinner.setTextInputHint(getString(R.string.library));
        } else if(this.getResources().getBoolean(R.bool.isState)) {
            searchableSpinner.setTextInputHint(getString(R.string.state));
        }
        searchableSpinner.setListenerLogin(this);
        presenter.initialize();
    }

    /**
     * Hides the options list, the credential block and the password field, leaving no login form.
     */
    @Override
    public void showMaxDevicesError() {
        lsLoginOptionsList.setVisibility(View.GONE);
        lyUserCredential.setVisibility(View.GONE);
        inputEdtPassword.setVisibility(View.GONE);
    }

    @Override
    public void showLibraryError() {
        showNoInternetError();
        showErrorMessage(mMaxDevicesErrorMessage);
    }

    @Override
    public void showRegisterScreen() {
        lyUserCredential.setVisibility(View.GONE);
        inputEdtPassword.setVisibility(View.GONE);
    }

    @Override
    public void onLoginSuccess() {
        showAlert(getString(R.string.LOGIN_BUTTON), getString(R.string.LOGIN_ACCESSING_SESSION));
    }

    @Override
    public void showGuestLogin() {
        showDialog(R.string.LOGIN_BUTTON, R.string.terms_no_accept,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> dialog.dismiss());
    }

    /**
     * A null text counts as filled. For example, a visible password holding "" returns false,
     * while a hidden password passes whatever it holds.
     */
    @Override
    public boolean isTermsAccepted() {
        // Visible credential fields must not be left empty
        if (lyUserCredential.getVisibility() == View.VISIBLE
                && edtUserName.getText() != null
                && edtUserName.getText().toString().isEmpty()) {
            return false;
        }
        return inputEdtPassword.getVisibility() != View.VISIBLE
                || edtPassword.getText() == null
                || !edtPassword.getText().toString().isEmpty();
    }

    /**
     * The title is the dialog message and text is the URL that opens in the browser on
     * confirmation; cancel only closes the dialog.
     */
    @Override
    public void fillCredentials(String title, String text) {
        showDialogWithCancel("", title, R.string.REUSABLE_KEY_GO_TO_WEBSITE,
                (dialog, which) -> {
                    dialog.dismiss();
                    new BrowserIntent(text).openBrowser();
                },
                R.string.REUSABLE_KEY_CANCEL,
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void goToMainScreen() {
        chkTerms.setChecked(true);
    }

    @Override
    public void showNoInternetError() {
        goBack();
    }

    @Override
    public void showSessionExpired() {
        goBack();
    }

    /**
     * Brings back the credential block and the password field. The options list is hidden only
     * when hiddenLibraryList is set and is otherwise left as it was.
     */
    @Override
    public void hideErrors() {
        lyUserCredential.setVisibility(View.VISIBLE);
        inputEdtPassword.setVisibility(View.VISIBLE);
        if (hiddenLibraryList) {
            lsLoginOptionsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearFields() {
        txForgotPassword.post(this::showForgotPassword);
    }

    /**
     * A register URL from resources takes precedence over the one supplied here; onClick reads the
     * result when the register button is tapped.
     */
    @Override
    public void showUserNameError(final String errorSignUpUrl) {
        signUpUrl = !registerURL.isEmpty() ? registerURL : errorSignUpUrl;
    }

    /**
     * The forgot-password button is hidden when no URL is configured and shown through clearFields
     * otherwise.
     */
    @Override
    public void showTermsError() {
        if(forgotPasswordURL.isEmpty()) {
            txForgotPassword.post(this::hideForgotPassword);
        } else {
            clearFields();
        }
    }

    @Override
    public void hideProgress() {
        showAlert("", getString(R.string.STRING_POPUP_MESSAGE_LOADING));
    }

    /**
     * Only intents with both an action and a data URI are handled. A URI equal to the register
     * string restarts SSO login, and any other URI is passed to the presenter as an authentication
     * callback.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.getAction() != null) {
            Uri uri = intent.getData();
            if(uri != null) {
                hideProgress();
                if(uri.toString().equals(App.getStringRes(R.string.register))) {
                    presenter.loginWithSso();
                } else {
                    presenter.onCallbackUri(uri);
                }
            }
        }
    }

    /**
     * Rebuilds the library picker on the UI thread, unless a configuration change has happened
     * since the last initialisation.
     */
    @Override
    public void onCleanupHook() {
        runOnUiThread(this::initLibraryPickerIfNeeded);
    }

    /**
     * Only a successful result for the Google sign-in request code is processed; a cancelled
     * sign-in is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100){
            if(resultCode == RESULT_OK) {
                hideProgress();
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleGoogleSignIn(task);
            }
        }
    }

    /**
     * Builds the OAuth redirect URI with the server auth code appended as the code query parameter
     * and passes it to the same callback path as deep links. An ApiException is recorded and shown
     * as a Google login error.
     */
    private void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String uri = getString(R.string.oauth_redirect_uri)
                                .concat("?code=" + account.getServerAuthCode());
            presenter.onCallbackUri(Uri.parse(uri));
            account.getServerAuthCode();
        } catch (ApiException e) {
            CrashReporter.recordThrowable(e);
            showMessage(App.getStringRes(R.string.LOGIN_ERROR_GOOGLE));
        }
    }

    /**
     * Shows the given text in a dialog, and confirming it continues in openLibraryLogin.
     */
    @Override
    public void openUrl(String url) {
        showErrorMessage(url, this::openLibraryLogin);
    }

    /**
     * Opens the configured custom logout URL with redirect_url set to the logout redirect URI. If
     * no configuration or URL exists, the dialog is only dismissed.
     */
    private void openLibraryLogin(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppConfig configuration = AppPreferences.getInstance().getConfiguration();
        if(configuration != null) {
            if(configuration.getCustomLogoutUrl() != null && !configuration.getCustomLogoutUrl().isEmpty()) {
                String url = configuration.getCustomLogoutUrl()
                        .concat("?redirect_url=" + redirectUri);
                presenter.openLoginUrl(url);
            }
        }
    }

    /**
     * A non-empty id hides the register button, marks a library as chosen and routes by
     * singleLibraryPending. The empty id of a placeholder instead refreshes spinner visibility.
     */
    @Override
    public void onLoginOptionSelected(String text, int index, String positionSelected) {
        if(!positionSelected.isEmpty()) {
            btRegister.setVisibility(View.GONE);
            libraryChosen = true;
            if(singleLibraryPending) {
                presenter.onLoginOptionSelected(positionSelected);
            } else {
                presenter.selectLibraryById(positionSelected);
            }
        } else {
            hideKeyboard();
        }
    }

    /**
     * Attaches the presenter's adapter and item listener once. It then uses the library count,
     * falling back to the library list size when the presenter reports 0, to decide which spinners
     * are shown.
     */
    @Override
    public void hideKeyboard() {
        if(lsLoginOptionsList.getAdapter() == null) {
            lsLoginOptionsList.setAdapter(presenter.getServiceAdapter());
            lsLoginOptionsList.setOnItemSelectedListener(presenter);
        }
        int libraryCount = presenter.getLibraryCount() != 0 ? presenter.getLibraryCount()
                : presenter.getLibraries().size();
        if(App.getBooleanRes(R.bool.isEdutecarm)) {
            searchableSpinner.setVisibility(View.GONE);
            lsLoginOptionsList.setVisibility(View.GONE);
        } else if (libraryCount > 1 && presenter.getAvailableOptions().size() > 1) {
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.VISIBLE);
        } else if (libraryCount > 1 && !libraryChosen) {
            singleLibraryPending = false;
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.GONE);
        } else if (libraryCount > 1 && presenter.getAvailableOptions().size() > 1
                && libraryChosen) {
            singleLibraryPending = false;
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.VISIBLE);
        } else if (libraryCount == 1 && presenter.getAvailableOptions().size() > 1) {
            singleLibraryPending = true;
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.GONE);
            List<AppConfig.LoginOption> options = presenter.getServiceAdapter().getItems();
            searchableSpinner.setOptions(toLibrarySpinnerItems(options), 0);
        } else if (libraryCount == 1 && presenter.getAvailableOptions().size() < 2) {
            searchableSpinner.setVisibility(View.GONE);
            lsLoginOptionsList.setVisibility(View.GONE);
        }
    }

    /**
     * Options without a name or a library id are skipped. Unlike toLibraryItems, no placeholder is
     * added, so index 0 is the first real option.
     */
    private List<SpinnerItem> toLibrarySpinnerItems(
            List<AppConfig.LoginOption> loginOptions) {
        List<SpinnerItem> libraryItems = new ArrayList<>();
        for(AppConfig.LoginOption option : loginOptions) {
            if(option.getName() != null  && option.getLibrary() != null) {
                libraryItems.add(new SpinnerItem(option.getName(), option.getLibrary()));
            }
        }
        return libraryItems;
    }

    /**
     * The register button is shown only when a register URL is configured; either change is posted
     * to the button's queue.
     */
    @Override
    public void showNoLibraryError() {
        if(registerURL.isEmpty()) {
            btRegister.post(this::hideRegisterButton);
        } else {
            showRegisterButton();
        }
    }

    /**
     * Shows the support button only in a valid guest mode and, in that case, initialises the chat
     * SDK with the account key from KeyVault.
     */
    @Override
    public void setGuestMode(boolean isValid) {
        btSupport.post(() -> showSupportButton(isValid));
        if (isValid) {
            Chat.INSTANCE.init(LoginActivity.this,
                    String.valueOf(KeyVault.getInstance().getZendeskAccountKey()));
        }

    }
    /**
     * Opens the logged-in entry screen and finishes this one, so Back does not return to the login
     * form.
     */
    @Override
    public void openForgotPassword() {
        new LoggedInLauncher(this).launch();
        finish();
    }

    /**
     * These small setters run through View.post from the callbacks above, so the visibility
     * changes happen on the UI thread.
     */
    private void hideRegisterButton() {
        btRegister.setVisibility(View.GONE);
    }

    private void showRegisterButton2() {
        btRegister.setVisibility(View.VISIBLE);
    }

    private void hideForgotPassword() {
        txForgotPassword.setVisibility(View.GONE);
    }

    private void showForgotPassword() {
        txForgotPassword.setVisibility(View.VISIBLE);
    }

    private void showSupportButton(boolean isValid) {
        btSupport.setVisibility(isValid ? View.VISIBLE : View.GONE);
    }

    /**
     * The presenter receives the guest dialog's login events; the class name is used as the
     * fragment tag.
     */
    private void showGuestLoginDialog() {
        DialogLoginGuest dialogLoginGuest = DialogLoginGuest.getInstance();
        dialogLoginGuest.setLoginListener(presenter);
        dialogLoginGuest.show(getSupportFragmentManager(), LoginActivity.class.getName());
    }
}
