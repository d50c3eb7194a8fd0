/*
 * Runs a login screen by turning spinner picks (locale, library, login option) into library
 * selection, per-library configuration loading and one of four login routes: credentials, OAuth, a
 * custom SSO URL, or an SSO session started from a callback URI. The interactor reports back
 * through the callback interfaces the presenter implements, and those methods update the view and
 * AppPreferences. Most methods share a small set of fields: selectedLibrary, the library whose
 * configuration was last requested, and the pending-SSO, activation and service-bound flags.
 * initialize must attach the presenter to the interactor before any callbacks arrive. The
 * configuration path runs selectLibrary, then loadLibraryConfiguration, onConfigurationLoaded,
 * applyConfiguration and updateLoginOptions.
 */
package app.login.presenter;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import androidx.browser.customtabs.CustomTabsSession;

import com.google.gson.Gson;

import es.velvitro.vodafone.R;

import app.login.result.LoginResultHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.LoginInteractCallback;
import velvitro.reader.logIn.model.LoginInteractImpl;
import velvitro.reader.logIn.model.LoginListener;
import velvitro.reader.logIn.model.network.dto.DeviceActivation;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.logIn.presenter.adapters.CategorySpinnerAdapter;
import velvitro.reader.logIn.presenter.adapters.ClientLibraryItemListAdapter;
import velvitro.reader.logIn.presenter.adapters.LocaleSpinnerAdapter;
import velvitro.reader.logIn.view.LoginView;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.model.network.config.AppConfig.LoginOption;
import velvitro.reader.main.view.intents.BrowserIntent;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.DrawableUtils;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.network.NetworkCookieManager;
import velvitro.reader.utils.errors.model.ErrorPayload;

public class LoginPresenter implements LoginInteractCallback, velvitro.reader.logIn.model.LoginView, AdapterView.OnItemSelectedListener, LoginListener {
    private final LoginView loginView;
    private androidx.browser.customtabs.CustomTabsServiceConnection serviceConnection;
    /**
     * Set by loginWithSso when no library is selected yet; the next valid selectLibrary clears it
     * and runs loginWithSso again.
     */
    private boolean pendingSsoLogin;
    /**
     * Null until a valid library is chosen; login and onCallbackUri can restore it from
     * AppPreferences, and performLogin and updateLoginOptions read it without a null check.
     */
    private ClientLibrary selectedLibrary;
    /**
     * Holds the library whose configuration was last requested, compared by reference to skip
     * reloads; set back to null on an invalid pick, a null config or a load error so the same
     * library can be loaded again.
     */
    private ClientLibrary customTabsConnection;
    private final Context context;
    private final LoginInteractImpl loginInteract;
    /**
     * True from the custom tabs service connection until it disconnects or onCallbackUri unbinds
     * it.
     */
    private boolean serviceBound;
    private final ClientLibraryItemListAdapter libraryAdapter;
    private final LocaleSpinnerAdapter localeAdapter;
    private final CategorySpinnerAdapter serviceAdapter;
    /**
     * Copy of the last list from onLibrariesReceived; selectLibraryById searches it and
     * getLibraries hands out this same list object.
     */
    private List<ClientLibrary> libraries;
    private List<LoginOption> loginOptions;
    /**
     * Together with password, kept by startLogin so onActivationCompleted can store them; an empty
     * username makes that method fall back to the view's values.
     */
    private String username;
    private String password;
    /**
     * True from onCallbackUri until activation completes or an error callback runs
     * resetActivationState; while true, dismissProgress does nothing.
     */
    private boolean activationInProgress;

    public LoginPresenter(AppCompatActivity context, LoginView loginView) {
        this.selectedLibrary = null;
        this.serviceBound = false;
        this.libraries = new ArrayList<>();
        this.loginOptions = new ArrayList<>();
        this.username = "";
        this.password = "";
        this.loginView = loginView;
        this.context = context;
        this.loginInteract = new LoginInteractImpl();
        this.libraryAdapter = new ClientLibraryItemListAdapter(context);
        this.localeAdapter = new LocaleSpinnerAdapter(context);
        this.serviceAdapter = new CategorySpinnerAdapter(context);
    }

    /**
     * One listener serves several spinners, so the branch is chosen by the runtime type of the
     * picked item; items of any other type are ignored.
     */
    private void handleItemSelected(AdapterView adapterView, int position) {
        Object itemAtPosition = adapterView.getItemAtPosition(position);
        if (itemAtPosition instanceof Locale) {
            onLocaleSelected((Locale) itemAtPosition);
        } else if (itemAtPosition instanceof ClientLibrary) {
            selectLibrary((ClientLibrary) itemAtPosition);
        } else if (itemAtPosition instanceof LoginOption) {
            LoginOption loginOption = (LoginOption) itemAtPosition;
            savePartnerLibraryId(loginOption.getLibrary());
            updateLoginOptions(loginOption.getLibrary());
        }
    }

    /**
     * An empty library string or an SSO login takes the last two branches, which call
     * showMaxDevicesError and also show the loading dialog when the account is active. Otherwise
     * the branches are: custom SIR mode with a non-empty register URL, a build with one specific
     * package name, and the default. The last two differ only in showing versus dismissing the
     * dialog before the options are shown.
     */
    private void updateLoginOptions(String libraryUrl) {
        if (!libraryUrl.isEmpty() && !this.loginInteract.isSsoLogin()) {
            if (App.getBooleanRes(R.bool.customLoginSIR) && !this.loginInteract.findProfile(libraryUrl).getRegisterUrl().isEmpty()) {
                this.loginView.showRegisterScreen();
                if (this.loginInteract.isAccountActive()) {
                    this.loginView.showLoadingDialog();
                }
                // The base64 callback is appended straight after the register URL with "callback="
                // and no added "?" or "&", so any separator has to be part of the stored URL; for
                // a register URL "R" the value is "R" + "callback=" + the encoded string.
                this.selectedLibrary.setCustomSIR(this.loginInteract.findProfile(libraryUrl).getRegisterUrl() + "callback=" + AppUtils.base64Encode(App.getStringRes(R.string.callback)));
            } else if (App.getAppContext().getPackageName().equals("es.velvitro.odilotest")) {
                this.loginView.showLoadingDialog();
                this.loginView.hideErrors();
                this.loginView.showLoginOptions(this.loginInteract.findProfile(libraryUrl));
            } else {
                this.loginView.dismissDialog();
                this.loginView.hideErrors();
                this.loginView.showLoginOptions(this.loginInteract.findProfile(libraryUrl));
            }
        } else if (this.loginInteract.isAccountActive()) {
            this.loginView.showMaxDevicesError();
            this.loginView.showLoadingDialog();
        } else {
            this.loginView.showMaxDevicesError();
        }
    }

    /**
     * An invalid library clears the selection, takes the empty-library branch of
     * updateLoginOptions and empties the options. A valid one is persisted, has its configuration
     * loaded, has the partner id cleared, and triggers any deferred SSO login. Both paths then
     * either clear the user name hint for SSO, or auto-login when credentials are stored and the
     * library adapter holds exactly one entry.
     */
    private void selectLibrary(ClientLibrary clientLibrary) {
        if (!clientLibrary.isValid()) {
            this.selectedLibrary = null;
            // Clearing this means picking the same library again reloads its configuration.
            this.customTabsConnection = null;
            updateLoginOptions("");
            this.loginView.showNoLibraryError();
            this.loginView.showTermsError();
            this.serviceAdapter.setItems(new ArrayList<>());
            this.loginOptions.clear();
            this.loginView.hideKeyboard();
        } else {
            AppPreferences.getInstance().setClientLibrary(clientLibrary);
            this.selectedLibrary = clientLibrary;
            loadLibraryConfiguration(clientLibrary);
            // Drops a partner id left from an earlier library; it is set again only when a login
            // option is picked.
            savePartnerLibraryId(null);
            if (this.pendingSsoLogin) {
                this.pendingSsoLogin = false;
                loginWithSso();
            }
        }
        if (this.loginInteract.isSsoLogin()) {
            this.loginView.showUserNameHint("");
        } else if (this.loginInteract.hasCredentials() && this.libraryAdapter.getCount() == 1) {
            login();
        }
    }

    /**
     * The user id is cleared on every call, even when the same library object makes the reload be
     * skipped.
     */
    private void loadLibraryConfiguration(ClientLibrary clientLibrary) {
        AppPreferences.getInstance().setUserId("");
        if (this.customTabsConnection != clientLibrary) {
            this.customTabsConnection = clientLibrary;
            LoginResultHandler loginResultHandler = new LoginResultHandler(this.loginView);
            this.loginView.showMaxDevicesError();
            if (App.getAppContext().getPackageName().equals("es.velvitro.odilotest")) {
                this.loginView.showLoadingDialog();
            } else {
                this.loginView.dismissDialog();
            }
            // The configuration is observed on the Android main thread; a loaded config goes to
            // onConfigurationLoaded and any error is turned into a value by onConfigurationError.
            // The Boolean emitted is not consumed, so all effects happen inside those two
            // handlers.
            this.loginInteract.loadConfiguration().toObservable().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).flatMap(appConfig -> onConfigurationLoaded(loginResultHandler, appConfig)).onErrorReturn(throwable -> onConfigurationError(loginResultHandler, throwable)).subscribe();
        }
    }

    private void savePartnerLibraryId(String clientId) {
        AppPreferences.getInstance().setPartnerLibraryIdValue(clientId);
    }

    /**
     * The locale itself is not read; the library list is refreshed from the interactor and item 0
     * of the library adapter is selected.
     */
    private void onLocaleSelected(Locale locale) {
        this.loginView.showLibraryList(this.loginInteract.getLibraries());
        selectLibrary((ClientLibrary) this.libraryAdapter.getItem(0));
    }

    /**
     * Does nothing without a selected library or while an SSO activation is running.
     */
    public void dismissProgress() {
        if (this.selectedLibrary == null || this.activationInProgress) {
            return;
        }
        this.loginView.showSessionExpired();
    }

    /**
     * Shared by onLoginError and onCredentialError to end the activation state and clear the
     * stored user id.
     */
    private void resetActivationState() {
        this.activationInProgress = false;
        this.loginView.showNoInternetError();
        AppPreferences.getInstance().setUserId("");
    }

    /**
     * Starts OAuth at once when a library is selected; otherwise it sets pendingSsoLogin, and
     * selectLibrary picks the request up later.
     */
    public void loginWithSso() {
        this.loginView.onLoginSuccess();
        ClientLibrary clientLibrary = this.selectedLibrary;
        if (clientLibrary != null) {
            this.loginInteract.loginWithOauth(clientLibrary, this);
        } else {
            this.pendingSsoLogin = true;
        }
    }

    /**
     * Reached only from login after it has checked that selectedLibrary exists with a non-empty
     * url. For non-SSO libraries the view's getSelectedLibrary value becomes the username argument
     * of startLogin and getUserName the password argument.
     */
    private void performLogin() {
        if (this.selectedLibrary.isSSO()) {
            if (this.selectedLibrary.isCustomSSO()) {
                this.loginView.openSsoUrl(this.selectedLibrary.sso.url);
            } else {
                this.loginInteract.loginWithOauth(this.selectedLibrary, this);
            }
        } else {
            startLogin(this.loginView.getSelectedLibrary(), this.loginView.getUserName());
        }
    }

    /**
     * A null config clears the marker and emits FALSE. Otherwise the result handler sees the
     * config before applyConfiguration updates the options.
     */
    private rx.Observable<Boolean> onConfigurationLoaded(LoginResultHandler loginResultHandler, AppConfig appConfig) {
        if (appConfig == null) {
            this.customTabsConnection = null;
            return rx.Observable.just(Boolean.FALSE);
        }
        loginResultHandler.onLoginResult(appConfig);
        applyConfiguration(appConfig);
        return rx.Observable.just(Boolean.TRUE);
    }

    /**
     * Progress stays visible only when the stored library is an SSO one; attaching the presenter
     * here is what routes the interactor's callbacks to this object.
     */
    public void initialize() {
        ClientLibrary clientLibrary = AppPreferences.getInstance().getClientLibrary();
        if (clientLibrary == null || !clientLibrary.isSSO()) {
            this.loginView.hideProgress();
        }
        this.loginInteract.attachPresenter(this);
        this.loginView.setRememberUser(AppPreferences.getInstance().shouldShowTerms());
    }

    /**
     * Only acts when the interactor holds credentials: the username goes to showLibraryName, the
     * password to setLibraryName, and the view moves on to the main screen.
     */
    public void showStoredCredentials() {
        if (this.loginInteract.hasCredentials()) {
            this.loginView.showLibraryName(this.loginInteract.getUsername());
            this.loginView.setLibraryName(this.loginInteract.getPassword());
            this.loginView.goToMainScreen();
        }
    }

    /**
     * Does the same as picking a LoginOption in a spinner, but takes the library string directly.
     */
    public void onLoginOptionSelected(String library) {
        savePartnerLibraryId(library);
        updateLoginOptions(library);
    }

    /**
     * Builds a tab with the close icon and the app color, prefers Chrome, then Firefox, and
     * otherwise leaves the handler to the system. If no activity can take the intent, a plain
     * BrowserIntent opens the url.
     */
    public void openInCustomTab(String url) {
        androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        builder.setCloseButtonIcon(DrawableUtils.toBitmap(App.getAppContext(), R.drawable.i_close_24));
        builder.setToolbarColor(ContextCompat.getColor(this.context, R.color.app_color));
        androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.addFlags(1073741824);
        if (AppUtils.isPackageEnabled("com.android.chrome")) {
            customTabsIntent.intent.setPackage("com.android.chrome");
        } else if (AppUtils.isPackageEnabled("org.mozilla.firefox")) {
            customTabsIntent.intent.setPackage("org.mozilla.firefox");
        }
        try {
            customTabsIntent.launchUrl(this.context, Uri.parse(url));
        } catch (ActivityNotFoundException unused) {
            new BrowserIntent(url).openBrowser();
        }
    }

    /**
     * Clears the marker so the same library can be retried, reports the localized message, and
     * returns FALSE as the stream's value.
     */
    private Boolean onConfigurationError(LoginResultHandler loginResultHandler, Throwable throwable) {
        this.customTabsConnection = null;
        loginResultHandler.onError(throwable.getLocalizedMessage());
        return Boolean.FALSE;
    }

    /**
     * Checks run in order: connectivity, a usable library, accepted terms, then guest login
     * enabled. Only the last check passing reaches performLogin; an unaccepted terms box shows the
     * wrong-credentials message.
     */
    public void login() {
        if (!NetworkCookieManager.isOnline()) {
            this.loginView.showErrorMessage(App.getStringRes(R.string.STRING_ERROR_MESSAGE_DIALOG_NO_INTERNET_LOGIN));
        } else if (this.selectedLibrary == null || this.selectedLibrary.url.isEmpty()) {
            if (AppPreferences.getInstance().getClientLibrary() != null && !AppPreferences.getInstance().getClientLibrary().url.isEmpty()) {
                // This only restores the stored library and does not start a login, so login has
                // to be called again.
                this.selectedLibrary = AppPreferences.getInstance().getClientLibrary();
            } else {
                this.loginView.showErrorMessage(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR));
            }
        } else if (!this.loginView.isTermsAccepted()) {
            showWrongCredentialsError();
        } else {
            if (this.loginView.isGuestLoginEnabled()) {
                this.loginView.onLoginSuccess();
                performLogin();
            } else {
                this.loginView.showGuestLogin();
            }
        }
    }

    public void showWrongCredentialsError() {
        this.loginView.showErrorMessage(App.getStringRes(R.string.LOGIN_ERROR_WRONG_CREDENTIALS));
    }

    private void showError(String message) {
        this.loginView.showSessionExpired();
        this.loginView.showErrorMessage(message);
    }

    /**
     * Only the url is acted on; it is opened through openLoginUrl after the view is told the
     * session expired.
     */
    private void openErrorUrl(String error, String url) {
        this.loginView.showSessionExpired();
        openLoginUrl(url);
    }

    /**
     * The message is passed to the view's openUrl.
     */
    private void showServerError(String message) {
        this.loginView.showSessionExpired();
        this.loginView.openUrl(message);
    }

    /**
     * Any message containing "HTTP 401", for example "HTTP 401 Unauthorized", is replaced by the
     * localized wrong-credentials text; other messages are shown as received.
     */
    @Override
    public void onLoginError(String str) {
        resetActivationState();
        showError(str.contains("HTTP 401") ? this.context.getString(R.string.LOGIN_ERROR_WRONG_CREDENTIALS) : str);
    }

    @Override
    public void onSsoRedirect(String str) {
        this.loginView.openSsoUrl(str);
    }

    /**
     * More than one library shows the picker, exactly one is auto-selected, and none shows a
     * no-internet or generic error depending on connectivity.
     */
    @Override
    public void onLibrariesReceived(List<ClientLibrary> list) {
        this.libraries.clear();
        this.libraries.addAll(list);
        this.loginView.showNoInternetError();
        if (list.size() > 1) {
            this.loginView.showLibraryList(list);
        } else if (list.size() == 1) {
            selectLibrary(list.get(0));
        } else {
            if (!NetworkCookieManager.isOnline()) {
                this.loginView.showLoginError(App.getStringRes(R.string.ERROR_NO_INTERNET_DETECTED));
            } else {
                this.loginView.showErrorMessage(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR));
            }
        }
    }

    @Override
    public void onLoginStarted() {
        this.loginView.showLibraryError();
    }

    @Override
    public void onProvidersReceived(List<DeviceActivation> list) {
        this.loginView.showLoginItems(list);
    }

    /**
     * When offline, the no-internet login text replaces the message received.
     */
    @Override
    public void onNetworkError(String str) {
        this.loginView.showNoInternetError();
        if (!NetworkCookieManager.isOnline()) {
            this.loginView.showErrorMessage(App.getStringRes(R.string.STRING_ERROR_MESSAGE_DIALOG_NO_INTERNET_LOGIN));
        } else {
            this.loginView.showErrorMessage(str);
        }
    }

    @Override
    public void onCredentialError(String str, String user) {
        resetActivationState();
        this.loginView.fillCredentials(str, user);
    }

    /**
     * With a username kept by startLogin, that username and password are stored directly.
     * Otherwise the view's selected library becomes the vendor name; if that is empty, the stored
     * vendor name is copied into the password slot instead. A non-empty view user name then
     * overwrites the password slot. For example, an empty username, a library "L" and a user name
     * "U" store vendor "L" and password "U". Terms are shown on the next launch only for non-SSO
     * logins.
     */
    @Override
    public void onActivationCompleted() {
        this.activationInProgress = false;
        CrashReporter.logError(LoginPresenter.class.getName(), "ActivationCompleted");
        if (!this.username.isEmpty()) {
            AppPreferences.getInstance().setVendorNameActivatedUser(this.username);
            AppPreferences.getInstance().setActivateUserPassword(this.password);
        } else {
            if (!this.loginView.getSelectedLibrary().isEmpty()) {
                AppPreferences.getInstance().setVendorNameActivatedUser(this.loginView.getSelectedLibrary());
            } else {
                AppPreferences.getInstance().setActivateUserPassword(AppPreferences.getInstance().getVendorNameActivatedUser());
            }
            if (!this.loginView.getUserName().isEmpty()) {
                AppPreferences.getInstance().setActivateUserPassword(this.loginView.getUserName());
            }
        }
        AppPreferences.getInstance().setShowTermsAndConditions(!this.loginInteract.isSsoLogin());
        this.loginView.showNoInternetError();
        this.loginView.openForgotPassword();
    }

    /**
     * Stores both values before starting the OTK login so onActivationCompleted can persist them.
     */
    public void startLogin(String username, String password) {
        this.username = username;
        this.password = password;
        this.loginInteract.loginWithOtk(this.selectedLibrary, username, password, this);
    }

    /**
     * A payload without a url shows the message mapped from its code, falling back to the
     * payload's own error text when the mapping is empty. A payload with a url opens that url
     * instead.
     */
    @Override
    public void onServerResponse(String str) {
        ErrorPayload errorPayload = new Gson().fromJson(str, ErrorPayload.class);
        if (errorPayload.getUrl().isEmpty()) {
            String krsErrorMessage = AppUtils.getKrsErrorMessage(errorPayload.getCode());
            showServerError(krsErrorMessage.isEmpty() ? errorPayload.getError() : krsErrorMessage);
            return;
        }
        openErrorUrl(errorPayload.getError(), errorPayload.getUrl());
    }

    /**
     * On ChromeOS a plain browser intent is used. Elsewhere Chrome, then Firefox, is opened
     * through its custom tabs service, which launches the url only after the service connects.
     * With neither browser, the tab is launched directly, falling back to a browser intent.
     */
    public void openLoginUrl(String str) {
        if (!AppUtils.isChromeOs(this.context.getApplicationContext())) {
            androidx.browser.customtabs.CustomTabsIntent customTabsIntent = AppUtils.buildViewerOptions().build();
            customTabsIntent.intent.addFlags(1073741824);
            if (AppUtils.isPackageEnabled("com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome");
                launchWithCustomTabsService(customTabsIntent, str, "com.android.chrome");
                return;
            } else if (AppUtils.isPackageEnabled("org.mozilla.firefox")) {
                customTabsIntent.intent.setPackage("org.mozilla.firefox");
                launchWithCustomTabsService(customTabsIntent, str, "org.mozilla.firefox");
                return;
            } else {
                try {
                    customTabsIntent.launchUrl(this.context, Uri.parse(str));
                    return;
                } catch (ActivityNotFoundException unused) {
                    new BrowserIntent(str).openBrowser();
                    return;
                }
            }
        }
        new BrowserIntent(str).openBrowser();
    }

    /**
     * Counts the interactor's current list, not the local copy, and returns 0 when that list is
     * null.
     */
    public int getLibraryCount() {
        return this.loginInteract.getLibraries() != null ? this.loginInteract.getLibraries().size() : 0;
    }

    public List<ClientLibrary> getLibraries() {
        return this.libraries;
    }

    /**
     * In custom SIR mode the current library's SSO state is reset at once. The handling itself is
     * posted to the view's message queue, so it runs after the current selection event returns.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long itemId) {
        if (selectedLibrary != null && App.getBooleanRes(R.bool.customLoginSIR)) {
            selectedLibrary.resetSSO();
        }
        adapterView.post(() -> handleItemSelected(adapterView, position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Posted the same way as item selection, so both run in the order the view delivered them.
        adapterView.post(() -> handleNothingSelected(adapterView));
    }

    public CategorySpinnerAdapter getServiceAdapter() {
        return this.serviceAdapter;
    }

    public List<LoginOption> getAvailableOptions() {
        return this.loginOptions;
    }

    /**
     * Linear search of the local list for the first library whose id equals the argument; no match
     * leaves the selection unchanged.
     */
    public void selectLibraryById(String str) {
        ClientLibrary next;
        Iterator<ClientLibrary> it = this.libraries.iterator();
        while (true) {
            if (it.hasNext()) {
                next = it.next();
                if (next.getId().equals(str)) {
                    break;
                }
            } else {
                next = null;
                break;
            }
        }
        if (next != null) {
            selectLibrary(next);
        }
    }

    public ClientLibrary getCurrentLibrary() {
        return this.selectedLibrary;
    }

    /**
     * Returns the interactor's SSO-login flag.
     */
    public boolean isOffline() {
        return this.loginInteract.isSsoLogin();
    }

    /**
     * Both arms of the conditional give the first option's library when the list is non-empty and
     * "" otherwise. So options [A, B] call updateLoginOptions with A's library, and an empty list
     * takes its empty-library branch. The options list and the service adapter are then replaced
     * with the new options.
     */
    private void applyConfiguration(AppConfig response) {
        updateLoginOptions(response.getConsortia().booleanValue() && response.getLoginOptions().size() > 0 ? ((LoginOption) response.getLoginOptions().get(0)).getLibrary() : (response.getLoginOptions().size() > 0 ? ((LoginOption) response.getLoginOptions().get(0)).getLibrary() : ""));
        this.loginOptions.clear();
        this.loginOptions.addAll(response.getLoginOptions());
        this.serviceAdapter.setItems(response.getLoginOptions());
        this.loginView.showNoInternetError();
        this.loginView.hideKeyboard();
    }

    // Binds to the browser's custom tabs service, warms it up and launches the url once connected
    private void launchWithCustomTabsService(androidx.browser.customtabs.CustomTabsIntent customTabsIntent, String str, String packageName) {
        // Kept in a field so onCallbackUri can unbind this connection when the SSO flow returns.
        this.serviceConnection = new androidx.browser.customtabs.CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, androidx.browser.customtabs.CustomTabsClient client) {
                LoginPresenter.this.serviceBound = true;
                // Warms the browser up and hints the url on a new session before launching; if no
                // session is created, the launch still happens without the hint.
                client.warmup(0L);
                CustomTabsSession session = client.newSession(new androidx.browser.customtabs.CustomTabsCallback());
                if (session != null) {
                    session.mayLaunchUrl(Uri.parse(str), null, null);
                }
                try {
                    customTabsIntent.launchUrl(LoginPresenter.this.context, Uri.parse(str));
                } catch (ActivityNotFoundException unused) {
                    new BrowserIntent(str).openBrowser();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                LoginPresenter.this.serviceBound = false;
            }
        };
        // Binding is asynchronous, so the url opens only from the connected callback above.
        androidx.browser.customtabs.CustomTabsClient.bindCustomTabsService(this.context, packageName, this.serviceConnection);
    }

    /**
     * The browser returns here after SSO. A bound service is unbound first, then the activation
     * flag is set, the library is restored from preferences, and the URI is stored as the profile
     * url before the interactor starts the SSO session. The outcome arrives in
     * onActivationCompleted or the error callbacks.
     */
    public void onCallbackUri(Uri uri) {
        if (this.serviceBound) {
            androidx.browser.customtabs.CustomTabsServiceConnection connection = this.serviceConnection;
            if (connection != null) {
                this.serviceBound = false;
                this.context.unbindService(connection);
            }
        }
        this.activationInProgress = true;
        this.selectedLibrary = AppPreferences.getInstance().getClientLibrary();
        AppPreferences.getInstance().setProfileUrl(uri.toString());
        this.loginInteract.loginWithSsoSession(this.selectedLibrary, uri.toString(), this);
    }

    /**
     * When the library adapter has a first item, this acts as if the first locale were picked and
     * moves the spinner back to position 0.
     */
    private void handleNothingSelected(AdapterView adapterView) {
        if (libraryAdapter.getItem(0) != null) {
            onLocaleSelected((Locale) this.localeAdapter.getItem(0));
            adapterView.setSelection(0);
        }
    }
}
