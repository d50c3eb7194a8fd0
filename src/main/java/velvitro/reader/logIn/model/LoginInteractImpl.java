/*
 * Login logic that talks to the library server through ServiceFactory and reads saved state from
 * AppPreferences. attachPresenter stores the login screen callback and loads the library
 * directory, which is cached in a list that getLibraries returns. The credential, SSO-callback and
 * token logins each build a request on the chosen library's url. Their results are delivered on
 * the Android main thread through a LoginSubscriber, wrapped in ListenerLoginView when the caller
 * holds a LoginListener. checkRegistration and registerDevice contact the device registration
 * service only when the hasActivationEnabled resource is true.
 */
package velvitro.reader.logIn.model;

import android.net.Uri;

import com.google.gson.JsonObject;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.callbacks.LoginCallback;
import velvitro.reader.logIn.model.callbacks.LoginSubscriber;
import velvitro.reader.logIn.model.callbacks.LogoutSubscriber;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.logIn.model.models.LoginFields;
import velvitro.reader.logIn.model.network.OTKNetworkService;
import velvitro.reader.logIn.model.network.ServiceFactory;
import velvitro.reader.logIn.model.network.dto.DeviceActivation;
import velvitro.reader.logIn.model.network.dto.LoginResponse;
import velvitro.reader.logIn.model.network.dto.RegistrationRequest;
import velvitro.reader.main.model.network.LibraryOTKRepository;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.network.NetworkCookieManager;
import velvitro.reader.utils.network.exceptions.ResponseException;

/**
 * Log in / log out against the library (OTK) server: library directory, configuration,
 * credentials, external (SSO/OAuth) login, device activation.
 */
public class LoginInteractImpl {

    /**
     * Client name sent with each of the three external login requests: the OAuth url, the SSO
     * callback and the token login.
     */
    private static final String CLIENT = "app";

    private final ServiceFactory serviceFactory;
    /**
     * Cache of the last directory received. getLibraries returns this same list object, so callers
     * see later reloads.
     */
    private final List<ClientLibrary> libraries = new ArrayList<>();
    /**
     * Set by attachPresenter and null until then, a case onLibrariesLoaded checks for.
     */
    private LoginInteractCallback callback;

    public LoginInteractImpl() {
        serviceFactory = new ServiceFactory();
    }

    /**
     * Keeps the login screen callback and loads the library directory for it
     */
    public void attachPresenter(LoginInteractCallback callback) {
        this.callback = callback;
        // The error handler calls the callback parameter while onLibrariesLoaded reads the field;
        // both run on the main thread because of observeOn.
        serviceFactory.getClientLibraries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLibrariesLoaded,
                        error -> callback.onNetworkError(error.getLocalizedMessage()));
    }

    private void onLibrariesLoaded(List<ClientLibrary> clientLibraries) {
        // Cleared first so that a repeated load replaces the cache instead of appending
        // duplicates.
        libraries.clear();
        libraries.addAll(clientLibraries);
        if (callback != null) {
            callback.onLibrariesReceived(clientLibraries);
        }
    }

    public List<ClientLibrary> getLibraries() {
        return libraries;
    }

    /**
     * @return the configuration of the library chosen (stored) for the login
     */
    public Single<AppConfig> loadConfiguration() {
        // A new LibraryOTKRepository is made on each call, so nothing is cached here.
        return new LibraryOTKRepository().getConfiguration();
    }

    /**
     * @return the login fields of the login option (library) given, id + password by default
     */
    public LoginFields findProfile(String library) {
        AppConfig configuration = AppPreferences.getInstance().getConfiguration();
        if (configuration != null && configuration.getLoginOptions() != null) {
            // The first option whose library equals the argument and that has fields wins. E.g.
            // with options {library "A", fields null} and {library "A", fields [id, pin]}, "A"
            // skips the first and returns the second's name with ["id", "pin"]. A null argument, a
            // missing configuration or no match falls through to an empty-name LoginFields.
            for (AppConfig.LoginOption option : configuration.getLoginOptions()) {
                if (library != null && library.equals(option.getLibrary()) && option.getFields() != null) {
                    return new LoginFields(option.getName(), option.getFields().toArray(new String[0]));
                }
            }
        }
        return new LoginFields("");
    }

    public boolean isSsoLogin() {
        ClientLibrary clientLibrary = AppPreferences.getInstance().getClientLibrary();
        return clientLibrary != null && clientLibrary.isSSO();
    }

    public boolean hasSsoConfig() {
        // Gives the same answer as isSsoLogin; no separate SSO configuration is read.
        return isSsoLogin();
    }

    /**
     * @return true when the library lets guests log in
     */
    public boolean isAccountActive() {
        AppConfig configuration = AppPreferences.getInstance().getConfiguration();
        return configuration != null && configuration.isInviteGuestAccountActive();
    }

    public boolean hasCredentials() {
        // Both stored values must be non-empty, and each is read from AppPreferences at call time.
        return !getUsername().isEmpty() && !getPassword().isEmpty();
    }

    public String getUsername() {
        return AppPreferences.getInstance().getVendorNameActivatedUser();
    }

    public String getPassword() {
        return AppPreferences.getInstance().getActivateUserPassword();
    }

    public void saveLoginFlag() {
        App.setLoggedIn(true);
    }

    /**
     * Logs in with user id and password (and the partner library of a consortium, when chosen)
     */
    public void loginWithOtk(ClientLibrary library, String username, String password, LoginView view) {
        // library.url picks the server, so library must not be null.
        OTKNetworkService service = serviceFactory.getOtkService(library.url);
        String partnerLibrary = AppPreferences.getInstance().getPartnerLibraryId();
        // A null or empty partner id picks the endpoint without a library; e.g. "" goes to
        // loginOtkWithoutLibrary, while "42" goes to loginOtk(username, password, "42").
        Single<LoginResponse> request = (partnerLibrary == null || partnerLibrary.isEmpty())
                ? service.loginOtkWithoutLibrary(username, password)
                : service.loginOtk(username, password, partnerLibrary);
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginSubscriber(view));
    }

    /**
     * Asks the library for the login page of its identity provider
     */
    public void loginWithOauth(ClientLibrary library, LoginInteractCallback callback) {
        // library.sso is only read when isSSO() is true; otherwise an empty type is sent.
        String type = library.isSSO() ? library.sso.type : "";
        // This is a Retrofit Call run asynchronously with enqueue, not an Rx stream, and its
        // result goes to the callback passed here rather than the one stored by attachPresenter.
        serviceFactory.getOtkService(library.url)
                .getExternalLoginUrl(type, CLIENT, App.getStringRes(R.string.callback))
                .enqueue(new LoginCallback(callback));
    }

    /**
     * Logs in with the parameters the identity provider sent back to the callback uri
     */
    public void loginWithSsoSession(ClientLibrary library, String callbackUri, LoginView view) {
        Uri uri = Uri.parse(callbackUri);
        JsonObject params = new JsonObject();
        // Copies every query parameter of the callback uri as a string property. E.g. query
        // code=abc&state=x gives {"code":"abc","state":"x"}; for a repeated name,
        // getQueryParameter gives the first value.
        for (String name : uri.getQueryParameterNames()) {
            params.addProperty(name, uri.getQueryParameter(name));
        }
        String type = library.isSSO() ? library.sso.type : "";
        serviceFactory.getOtkService(library.url)
                .postExternalLogin(type, CLIENT, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginSubscriber(view));
    }

    /**
     * Logs in with an OAuth access token
     */
    public void loginWithToken(ClientLibrary library, String profile, String accessToken, LoginListener listener) {
        serviceFactory.getOtkService(library.url)
                .postExternalLoginWithToken(CLIENT, accessToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginSubscriber(new ListenerLoginView(listener)));
    }

    /**
     * Logs in again with the stored credentials
     */
    public void login(LoginListener listener) {
        // Checked in order. Offline goes to onLoginNotAvailable before credentials are looked at.
        // With both credentials stored, it logs in to the saved client library. Otherwise it goes
        // to onSessionRequired.
        if (!NetworkCookieManager.isOnline()) {
            listener.onLoginNotAvailable();
        } else if (hasCredentials()) {
            loginWithOtk(AppPreferences.getInstance().getClientLibrary(), getUsername(), getPassword(),
                    new ListenerLoginView(listener));
        } else {
            listener.onSessionRequired();
        }
    }

    /**
     * Checks that this device is still an active device of the user (device activation)
     */
    public void checkRegistration(LoginListener listener) {
        // With activation disabled this returns without any request and without calling the
        // listener.
        if (!App.getBooleanRes(R.bool.hasActivationEnabled)) {
            return;
        }
        serviceFactory.getDeactivateService()
                .postRegistrationDevice(new RegistrationRequest(true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activation -> AppPreferences.getInstance().setActivationId(activation.getId()),
                        error -> onRegistrationError(error, listener));
    }

    private void onRegistrationError(Throwable error, LoginListener listener) {
        // HTTP 409 is reported as onUsersLoaded with an empty list, the device-limit case in
        // LoginListener. Any other error is only recorded through CrashReporter, with the method
        // name as trace.
        if (error instanceof ResponseException && ((ResponseException) error).getErrorCode() == 409) {
            listener.onUsersLoaded(new ArrayList<>());
        } else {
            CrashReporter.recordThrowable(AppUtils.createTracedThrowable(error,
                    LoginInteractImpl.class, "checkRegistration", "", 0));
        }
    }

    /**
     * After the server logout: deactivates this device (device activation), removes its push
     * registration and clears the session
     */
    public void registerDevice(LogoutListener listener) {
        // With activation disabled, an empty Observable completes at once, so LogoutSubscriber
        // still receives completion without any request. Otherwise the Single's result is wrapped
        // in a new RegistrationRequest and turned into an Observable, so both branches share one
        // type.
        Observable<RegistrationRequest> deactivation = App.getBooleanRes(R.bool.hasActivationEnabled)
                ? serviceFactory.getDeactivateService()
                        .postRegistrationDevice(new RegistrationRequest(false))
                        .map(RegistrationRequest::new)
                        .toObservable()
                : Observable.empty();
        deactivation.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutSubscriber(listener));
    }

    /**
     * Passes the result of a login made outside the login screen to a LoginListener
     */
    private static class ListenerLoginView implements LoginView {

        private final LoginListener listener;

        ListenerLoginView(LoginListener listener) {
            this.listener = listener;
        }

        @Override
        public void onActivationCompleted() {
            // A finished login, with activation when enabled, counts as success.
            listener.onLoginSuccess();
        }

        @Override
        public void onLoginError(String error) {
            listener.onLoginError(error);
        }

        @Override
        public void onProvidersReceived(List<DeviceActivation> devices) {
            listener.onUsersLoaded(devices);
        }

        @Override
        public void onServerResponse(String response) {
            // A server response payload reaches the listener as a plain login error.
            listener.onLoginError(response);
        }

        @Override
        public void onCredentialError(String error, String url) {
            // Passes the url too. A listener that does not override the two-argument form falls
            // back to the one-argument onLoginError through the interface default.
            listener.onLoginError(error, url);
        }
    }
}
