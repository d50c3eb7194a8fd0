/*
 * Runs the main screen. It routes launch intents, new intents, notifications and deep links to the
 * view, and it drives the login chain. `initializeOnce` calls `startSession`, which either does a
 * full login or loads the configuration. Both paths reach `onLoginSuccess`. That calls
 * `repository.login`, whose refresh ends in `onLibraryReady`, which loads tutors when
 * `FacetBuilder` allows it, and the results arrive in `onTutorsLoaded`. The `started` and
 * `pendingLogin` flags are shared across these callbacks. Deep links that arrive before there is a
 * session are parked in preferences and opened later through `openPendingUrl`.
 */
package app.main.view;

import android.content.Intent;

import app.bookclub.token.BookClubListener;
import app.bookclub.token.BookClubTokenFetcher;
import app.changepass.ui.ChangePassNavigator;
import app.download.MediaDownloadManager;
import app.login.session.SessionManager;
import app.main.facet.FacetBuilder;
import app.main.model.FieldChangeListener;
import app.main.model.LoginResultListener;
import app.main.model.MainRepository;
import app.main.model.PictureListener;
import app.core.notification.model.NotificationAction;
import app.push.PushInteract;
import app.push.PushRegisterCallback;
import app.push.PushSyncCallback;
import app.search.model.RecordItem;
import app.settings.model.PatronSettingsRepository;

import es.velvitro.vodafone.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velvitro.reader.base.view.App;
import velvitro.reader.libraryInformationBook.view.launcher.BookInfoLauncher;
import velvitro.reader.logIn.model.LoginInteractImpl;
import velvitro.reader.logIn.model.LoginListener;
import velvitro.reader.logIn.model.TokenView;
import velvitro.reader.logIn.model.network.dto.DeviceActivation;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.view.MainView;
import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.picture.model.network.response.PictureItem;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.network.NetworkCookieManager;

public class MainPresenter implements LoginListener, FieldChangeListener, PictureListener, TokenView {

    private final MainView view;
    /**
     * Guards `initializeOnce`, so each presenter starts the session at most once.
     */
    private boolean started = false;

    private final LoginInteractImpl loginInteract;
    private final MainRepository repository;
    private final BookClubTokenFetcher bookClubTokenFetcher;
    /**
     * Set when an SSO launch finds the device offline. While it is set, login failures show "no
     * connection" instead of the login screen, and `onLoginSuccess` skips clearing the search.
     * `onLoginSuccess` resets it.
     */
    private boolean pendingLogin = false;
    private final MediaDownloadManager libraryInteract;
    private final PatronSettingsRepository cacheManager;
    private final PushInteract pushInteract;

    /**
     * Both flags are read from boolean resources when the presenter is built.
     */
    private boolean forceLogin;
    private boolean needSsoLogin;

    public MainPresenter(MainView view) {
        this.view = view;
        this.repository = new MainRepository();
        this.loginInteract = new LoginInteractImpl();
        new SessionManager();
        this.bookClubTokenFetcher = new BookClubTokenFetcher();
        this.libraryInteract = new MediaDownloadManager();
        this.cacheManager = new PatronSettingsRepository();
        this.pushInteract = new PushInteract();
        this.forceLogin = App.getAppContext().getResources().getBoolean(R.bool.forceLoginAtOpening);
        this.needSsoLogin = App.getAppContext().getResources().getBoolean(R.bool.needSSOLoginAtOpening);
    }

    private void handleDeepLink(String data) {
        // the last number in the link is the resource id
        Pattern pattern = Pattern.compile("(\\d+)(?!.*\\d)");
        Matcher matcher = pattern.matcher(data);
        if (matcher.find()) {
            String id = matcher.group();
            // Without a session the id is only stored as the pending navigation resource. A
            // non-empty pending resource also makes `openLibraryView` choose the search view.
            if (repository.isSessionActive()) {
                if (data.contains("/list/")) {
                    view.showUserList(id);
                } else if (data.contains("collectionId")) {
                    openLibraryView();
                    view.showTitle(id);
                } else {
                    view.showRecordById(id, RecordSource.EXTERNAL_REQUEST);
                }
            } else {
                AppPreferences.getInstance().setPendingNavigationResource(id);
            }
        } else if (data.contains("//logout")) {
            view.showHome();
        }
    }

    private void startSession() {
        // With no refresh token stored, a full login runs with this presenter as the listener.
        // Otherwise any configuration that is loaded counts as a login success.
        if (AppPreferences.getInstance().getRefreshToken() == null) {
            loginInteract.login(this);
        } else {
            repository.loadUserInfo(new LoginResultListener() {
                @Override
                public void onLoginResult(AppConfig result) {
                    onLoginSuccess();
                }

                @Override
                public void onError(String result) {

                }
            });
        }
    }

    private void storeIntentData(Intent intent) {
        if (intent.getDataString() != null) {
            AppPreferences.getInstance().setPendingDeeplinking(intent.getDataString());
        }
    }

    /**
     * True only when the configuration requires a password change after the first login and the
     * patron has not changed it yet.
     */
    private boolean mustChangePassword() {
        return AppPreferences.getInstance().getConfiguration().isRequireChangePasswordAfterFirstLogin() && !AppPreferences.getInstance().getPatronsResponse().isPasswordChanged();
    }

    /**
     * Returns true when the intent was handled as a notification. A reminder counts only while the
     * view is not logged in; otherwise it falls through to false. The generic `notification`
     * substring test comes last, so the specific actions are matched before it.
     */
    private boolean handleNotification(Intent intent) {
        if (intent.getAction() != null) {
            if (intent.getAction().equalsIgnoreCase(NotificationAction.NOTIFICATION_UNLINKED.getAction())) {
                view.onDeviceUnlinked();
                return true;
            } else if (intent.getAction().equalsIgnoreCase(NotificationAction.NOTIFICATION_DOWNLOAD_FILE.getAction())) {
                String extra = intent.getStringExtra("notification_extra");
                view.showDownloadFileNotification(extra);
                return true;
            } else if (intent.getAction().equalsIgnoreCase(NotificationAction.NOTIFICATION_REMINDER.getAction())) {
                if (!view.isLoggedIn()) {
                    view.showSuccess();
                    openLibraryView();
                    return true;
                }
            } else if (intent.getAction().contains("notification")) {
                view.showSuccess();
                view.showNotifications();
                return true;
            }
        }
        return false;
    }

    private void onLoginFailed(String error) {
        if (pendingLogin) {
            view.showNoConnection();
        }
    }

    public void showIntroIfNeeded() {
        if (AppPreferences.getInstance().isAccessAllowed()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_INTROPAGE_SHOW");
            repository.applyCurrentLibrary();
            view.showIntroduction();
        }
    }

    public void openPendingUrl() {
        // The link is cleared after it is handled, so `hasPendingUrl` turns false and the link is
        // not opened twice.
        handleDeepLink(AppPreferences.getInstance().getPendingDeeplinking());
        AppPreferences.getInstance().setPendingDeeplinking("");
    }

    public void fetchBookClubToken() {
        // Runs only when a book club URL is configured. The view updates on both success and
        // error.
        if (!AppPreferences.getInstance().getConfiguration().getBookClubUrl().isEmpty()) {
            bookClubTokenFetcher.setToken(AppPreferences.getInstance().getConfiguration().getBookClubUrl());
            bookClubTokenFetcher.scheduleFetch(new BookClubListener() {
                @Override
                public void onSuccess(String result) {
                    view.updateBookClub();
                }

                @Override
                public void onError() {
                    view.updateBookClub();
                }
            });
        }
    }

    public void initializeOnce() {
        if (!started) {
            started = true;
            // When SSO login is required at opening, the stored service token and cookies are
            // cleared before the session starts.
            if (needSsoLogin) {
                repository.clearSession();
            }
            startSession();
        }
    }

    public void loginWithUser(String user) {
        repository.login(user, this);
    }

    public void syncPush() {
        pushInteract.sync(AppStorageUtils.getSelfPictureFile(),
                new PushSyncCallback() {
                    @Override
                    public void onSynced(String result) {
                        view.hideToolbar();
                    }
                });
    }

    public void registerPush() {
        pushInteract.register(
                new PushRegisterCallback() {
                    @Override
                    public void onRegistered(String token) {
                        view.hideToolbar();
                    }

                    @Override
                    public void onRegisterFailed() {
                        view.hideToolbar();
                    }
                });
    }

    public boolean hasPendingUrl() {
        return !AppPreferences.getInstance().getPendingDeeplinking().isEmpty();
    }

    public void openInitialScreen() {
        // Onboarding first copies the configured user interests into preferences, then opens at
        // page 1. Otherwise the intro is shown, and only when access is allowed.
        if (AppPreferences.getInstance().shouldShowOnboarding()) {
            AppPreferences.getInstance().setUserInterestsResponse(AppPreferences.getInstance().getConfiguration().getUserInterests());
            view.showOnBoarding(1);
        } else {
            showIntroIfNeeded();
        }
    }

    public void openLibraryView() {
        // The library refreshes in place only when downloaded items exist and no navigation is
        // pending. In every other case the search view opens.
        if (!libraryInteract.getAllItems().isEmpty() && AppPreferences.getInstance().getPendingNavigationResource().isEmpty()) {
            view.refresh();
        } else {
            view.showSearchView();
        }
    }

    /**
     * Handles the intent that started the screen. Notifications are checked first. After a
     * finished login, a required password change comes before a pending link, and a pending link
     * comes before the library; `onLoginSuccess` runs after any of these.
     */
    public void handleIntent(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            CrashReporter.logError("New MainNotifyIntent", intent.getAction());
            if (!handleNotification(intent)) {
                if (intent.getAction().equalsIgnoreCase("action_user_logged")) {
                    view.showSuccess();
                    if (mustChangePassword()) {
                        new ChangePassNavigator(App.getCurrentActivity()).launch();
                    } else if (hasPendingUrl()) {
                        openPendingUrl();
                    } else {
                        openLibraryView();
                    }
                    onLoginSuccess();
                } else if (intent.getAction().equalsIgnoreCase("action_load_view_by_menu_id")) {
                    view.showSuccess();
                    int itemId = intent.getIntExtra("bundle_menu_item_id", -1);
                    view.setSelectedTab(itemId);
                } else if (intent.getAction().equalsIgnoreCase("action_settings_language")) {
                    view.showSuccess();
                    openLibraryView();
                    view.showDialog(AppPreferences.getInstance().getLanguageCode());
                } else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_MAIN) || intent.getAction().equalsIgnoreCase(Intent.ACTION_VIEW) || intent.getAction().equalsIgnoreCase("org.chromium.arc.intent.action.VIEW")) {
                    // A launcher start with `forceLogin` set always goes to login and keeps the
                    // intent data for later, even when a session exists.
                    if (intent.getCategories() != null && intent.getCategories().contains(Intent.CATEGORY_LAUNCHER) && forceLogin) {
                        view.goToLogin();
                        storeIntentData(intent);
                        return;
                    }
                    if (repository.isSessionActive()) {
                        view.showSuccess();
                        // An SSO setup without a stored user name needs a fresh login. When
                        // online, it either sends the user to login or restarts the session,
                        // depending on the `loginWithSessionforSSO` resource. When offline, it
                        // marks `pendingLogin` and shows the refresh indicator until a login
                        // callback arrives.
                        if (loginInteract.hasSsoConfig() && !AppPreferences.getInstance().hasUserName()) {
                            openLibraryView();
                            if (NetworkCookieManager.isOnline()) {
                                if (needSsoLogin && !App.getBooleanRes(R.bool.loginWithSessionforSSO)) {
                                    view.goToLogin();
                                    storeIntentData(intent);
                                } else {
                                    initializeOnce();
                                    view.showRetry();
                                }
                            } else {
                                pendingLogin = true;
                                view.setRefreshing(true);
                            }
                        } else {

                            initializeOnce();
                            if (mustChangePassword()) {
                                if (intent.getDataString() != null) {
                                    // The link is stored so that the `action_user_logged` path can
                                    // open it after the password change.
                                    AppPreferences.getInstance().setPendingDeeplinking(intent.getDataString());
                                }
                                new ChangePassNavigator(App.getCurrentActivity()).launch();
                            } else if (intent.getDataString() != null) {
                                handleDeepLink(intent.getDataString());
                            } else {
                                openLibraryView();
                            }
                        }
                    } else {
                        view.goToLogin();
                        storeIntentData(intent);
                    }
                }
            }
        }
    }

    /**
     * Handles intents delivered to a screen that is already running. Notifications are again
     * checked first, and everything else is matched by action name.
     */
    public void handleNewIntent(Intent intent) {
        CrashReporter.logError("New MainNotifyNewIntent", intent.getAction());
        if (!handleNotification(intent)) {
            if (intent.getAction() != null) {
                if (intent.getAction().equalsIgnoreCase(BookInfoLauncher.ACTION)) {
                    if (intent.getExtras() != null && intent.getExtras().containsKey("bundler_record_id")) {
                        view.showFilter(intent.getExtras().getString("bundler_record_id", ""));
                    }
                } else if (intent.getAction().equalsIgnoreCase("action_load_view_by_menu_id")) {
                    int itemId = intent.getIntExtra("bundle_menu_item_id", -1);
                    view.setSelectedTab(itemId);
                    if(intent.getBooleanExtra("bundle_refresh_library", false)){
                        view.refresh();
                    }
                } else if (intent.getAction().equalsIgnoreCase("action_rquest_download_record")) {
                    RecordItem record = intent.getParcelableExtra("bundler_record");
                    boolean download = intent.getBooleanExtra("bundle_record_is_epub", false);
                    // EPUB records always download. Other downloadable records download only when
                    // the extra flag is true and are otherwise shown. Records that are neither are
                    // ignored.
                    if (record.getCanonicalKey().isEpub()) {
                        view.downloadRecord(record);
                    } else if (record.getCanonicalKey().isDownloadable()) {
                        if (download) {
                            view.downloadRecord(record);
                        } else {
                            view.showRecord(record);
                        }
                    }
                } else if (intent.getAction().equalsIgnoreCase("action_user_logout")) {
                    view.goToLogin(intent.getStringExtra("deactivate_user_internt_message"));
                } else if (intent.getAction().equalsIgnoreCase("action_user_error_token")) {
                    view.goToLogin(intent.getStringExtra("deactivate_user_internt_message"));
                } else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_MAIN) || intent.getAction().equalsIgnoreCase(Intent.ACTION_VIEW) || intent.getAction().equalsIgnoreCase("org.chromium.arc.intent.action.VIEW")) {
                    if (intent.getDataString() != null) {
                        handleDeepLink(intent.getDataString());
                    }
                } else if (intent.getAction().equalsIgnoreCase("action_return_background")) {
                    // Returning from the background re-checks device registration only when a
                    // session exists. The drawer closes in every case.
                    if (repository.isSessionActive()) {
                        loginInteract.checkRegistration(this);
                    }
                    view.closeDrawer();
                } else if (intent.getAction().equalsIgnoreCase("show_msg")) {
                    view.showSubtitle(intent.getStringExtra("show_user_internt_message"));
                }
            }
        }
    }

    public void onResume() {
        if (repository.isSessionActive()) {
            initializeOnce();
            fetchBookClubToken();
        }
        // Patron settings are saved on every resume, with or without a session.
        cacheManager.savePatronSettings();
    }

    public void onFirstLaunch() {
        App.resetAppData();
        // The intent built here has no categories and no data. It therefore skips the launcher
        // force-login branch and opens the library rather than a link.
        handleIntent(new Intent(Intent.ACTION_MAIN));
    }

    @Override
    public void onTutorsFailed() {

    }

    @Override
    public void onTokenError(String error) {

    }

    @Override
    public void onLoginError(String error) {
        onLoginFailed(error);
    }

    @Override
    public void onLoginError(String error, String received) {
        onLoginFailed(error);
    }

    @Override
    public void onTutorsLoaded(List<PictureItem> response) {
        PatronInfo patronInfo = AppPreferences.getInstance().getPatronsResponse();
        patronInfo.setHasVideo(true);
        AppPreferences.getInstance().setPatronsResponse(patronInfo);
        view.showTutors(response);
    }

    @Override
    public void onNetworkError() {
        view.onDeviceUnlinked();
    }

    @Override
    public void onUsersLoaded(List<DeviceActivation> users) {
        view.showDevices(users);
    }

    /**
     * While a login is pending offline, "no connection" is shown instead of sending the user to
     * login.
     */
    @Override
    public void onLoginNotAvailable() {
        if (pendingLogin) {
            view.showNoConnection();
        } else {
            view.goToLogin();
        }
    }

    @Override
    public void onSessionRequired() {
        // When a password change is due, nothing opens here; that flow is left to the password
        // screen.
        if (!mustChangePassword()) {

            openInitialScreen();
        }
    }

    @Override
    public void onLoginSuccess() {
        view.showRetry();
        // The language code is passed as the `user` argument, so `MainRepository.login` stores it
        // and then triggers the refresh that leads to `onLibraryReady`.
        loginWithUser(AppPreferences.getInstance().getLanguageCode());
        loginInteract.saveLoginFlag();
        if (!pendingLogin) {
            view.clearSearch();
        }

        view.hideBottomBar();
        // `pendingLogin` is cleared only after the search-clearing check above has read it.
        pendingLogin = false;
        view.setRefreshing(false);
    }

    @Override
    public void onLibraryReady() {
        AppPreferences.getInstance().getPatronsResponse();
        // Tutors load on their own timeline, while the splash hides right away whether or not
        // tutors are requested.
        if (new FacetBuilder().isVisible()) {
            repository.loadTutors(this);
        }
        view.hideSplash();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onTokenReceived(String accessToken) {
        // Completes a token login with the stored client library and profile, with this presenter
        // receiving the login callbacks.
        loginInteract.loginWithToken(AppPreferences.getInstance().getClientLibrary(), AppPreferences.getInstance().getProfile(), accessToken, this);
    }
}
