/*
 * Handles the result of a login request as an rx Observer and finishes the session setup. onNext
 * keeps the response and, when the returned user id differs from the last saved one, resets app
 * data while carrying over configuration, partner and client library, tokens, profile URL and
 * pending deep link. onCompleted then calls finishLogin, which reads the response kept by onNext
 * to save the session and either reports activation done or registers the device first. onError
 * turns the failure into an ErrorEnvelope and sends it to the view, and a user-end-date error also
 * starts a logout.
 */
package velvitro.reader.logIn.model.callbacks;

import com.google.gson.Gson;

import es.velvitro.vodafone.R;

import app.download.MediaDownloadManager;
import app.login.session.LogOutPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.LoginInteractImpl;
import velvitro.reader.logIn.model.LoginView;
import velvitro.reader.logIn.model.LogoutListener;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.logIn.model.network.ServiceFactory;
import velvitro.reader.logIn.model.network.dto.DeviceActivation;
import velvitro.reader.logIn.model.network.dto.DeviceRequest;
import velvitro.reader.logIn.model.network.dto.LoginResponse;
import velvitro.reader.logIn.model.network.dto.RegistrationRequest;
import velvitro.reader.logOut.model.network.LogOutApiProvider;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.model.network.config.ParamsConfiguration;
import velvitro.reader.main.view.intents.LogoutIntent;
import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.errors.LoginErrorResolver;
import velvitro.reader.utils.errors.model.ErrorEnvelope;
import velvitro.reader.utils.network.exceptions.ResponseException;

import retrofit2.HttpException;

public class LoginSubscriber implements rx.Observer<LoginResponse> {

  private final LoginView view;
  private LoginResponse response;
  /**
   * Supplies the two registration services whose Singles are combined in registerDevice.
   */
  private ServiceFactory networkFactory;
  /**
   * Set on each onNext; true when the incoming user id differs, ignoring case, from the last saved
   * user id.
   */
  private boolean userChanged = false;
  /**
   * Read once from a boolean resource at construction; decides in finishLogin whether device
   * registration follows the login.
   */
  private Boolean activationEnabled;
  /**
   * Used only in registerDevice, to fetch the remote list for the stored user id.
   */
  private MediaDownloadManager converter;

  public LoginSubscriber(LoginView view) {
    this.view = view;
    networkFactory = new ServiceFactory();
    activationEnabled = App.getAppContext().getResources().getBoolean(R.bool.hasActivationEnabled);
    converter = new MediaDownloadManager();
  }

  /**
   * Registers the device through LoginInteractImpl and forwards its result to the given presenter;
   * reached only after a successful logout.
   */
  private void loginWith(LogOutPresenter presenter) {
    new LoginInteractImpl().registerDevice(new LogoutListener() {
      @Override public void onError(String errorMessage) {
        presenter.onError(errorMessage);
      }
      @Override public void onSuccess() {
        presenter.onSuccess();
      }
    });
  }

  /**
   * Builds an ErrorEnvelope from a raw error string and logs its resolved code to the crash
   * reporter.
   */
  private ErrorEnvelope parseLoginResponse(String log) {
    ErrorEnvelope errorEnvelope;
    try {
      errorEnvelope = new Gson().fromJson(log, ErrorEnvelope.class);
      // The parsed envelope's own code is replaced by the code LoginErrorResolver derives from the
      // same raw text.
      errorEnvelope.setErrorCode(LoginErrorResolver.resolve(log));
    } catch (Exception ex) {
      // Any exception while parsing or setting the code falls back to an envelope built from the
      // resolved code alone.
      errorEnvelope = new ErrorEnvelope(LoginErrorResolver.resolve(log));
    }
    CrashReporter.logLoginError(errorEnvelope.getErrorCode());
    // A user-end-date error also logs the user out; the empty presenter ignores the logout
    // outcome.
    if (errorEnvelope.getErrorCode()
        .equals(App.getStringRes(R.string.ERROR_USER_END_DATE))) {
      logOut(new LogOutPresenter() {

        @Override public void onSuccess() {
        }

        @Override public void onError(String error) {
        }
      });
    }

    return errorEnvelope;
  }

  /**
   * For an HttpException the response error body is parsed; for any other throwable its localized
   * message is parsed instead.
   */
  private ErrorEnvelope parseError(Throwable e) {
    try {
      String errorBody = (e instanceof HttpException) ?
          ((HttpException) e).response().errorBody().string() :
          e.getLocalizedMessage();
      if (e instanceof HttpException) {
        return parseLoginResponse(errorBody);
      } else {
        return parseLoginResponse(e.getLocalizedMessage());
      }
    } catch (IOException excaption) {
      // Reading the error body can throw IOException, in which case the envelope carries that
      // exception's message.
      return new ErrorEnvelope(excaption.getLocalizedMessage());
    }
  }

  /**
   * Reads the response field set by onNext.
   */
  private void finishLogin() {
    // With activation off, the login alone completes the flow.
    if (!activationEnabled) {
      saveLoginResponse(response);
      view.onActivationCompleted();
    } else {
      // With activation on and no stored user id, the response is saved first so the user id used
      // by registerDevice is set.
      if (AppPreferences.getInstance().getUserId().isEmpty()) {
        saveLoginResponse(response);
        registerDevice();
      } else {

        // With activation on and a user id already stored, the response is saved but the view is
        // not told activation completed here.
        if (response != null) {
          saveLoginResponse(response);
        }
      }
    }
  }


  /**
   * Zip combiner: only the registration result's id is kept, as the activation id, before the view
   * is told activation is done.
   */
  private Boolean onDeviceRegistered(
      DeviceActivation registrationData,
      String deviceId,
      List clientLibraries) {

    AppPreferences
        .getInstance()
        .setActivationId(registrationData.getId());

    view.onActivationCompleted();

    return true;
  }

  /**
   * Catches any error of the zipped registration and returns false in place of the zip result.
   */
  private Boolean onRegistrationError(Throwable throwable) {
    Integer errorCode = (throwable instanceof ResponseException)
        ? ((ResponseException) throwable).getErrorCode() : 0;

    // Non-ResponseException errors map to code 0, so only a ResponseException carrying 409 goes to
    // the provider list path, with an empty list.
    if (errorCode == 409) {
      filterActiveClients(new ArrayList<>());
    } else {
      view.onLoginError(throwable.getLocalizedMessage());
    }

    return false;
  }


  private void onLogOutCompleted(LogOutPresenter presenter, Void aVoid) {
    loginWith(presenter);
  }

  /**
   * Each of the three Singles emits one item, so zip calls onDeviceRegistered once when all
   * succeed.
   */
  private void registerDevice() {
    rx.Observable.zip(
        buildRegistrationRequest().toObservable(),
        buildDeviceRequest().toObservable().onErrorResumeNext((e) -> rx.Observable.just("")),
        converter.fetchRemoteList(AppPreferences.getInstance().getUserId())
            .toObservable(),
        this::onDeviceRegistered
    ).onErrorReturn(this::onRegistrationError)
        .subscribe();
  }

  private rx.Single<DeviceActivation> buildRegistrationRequest() {
    return networkFactory.getDeactivateService()
        .postRegistrationDevice(new RegistrationRequest(true));
  }

  private rx.Single<String> buildDeviceRequest() {
    return networkFactory.getRegistrationService()
        .postRegistrationDevice(new DeviceRequest());
  }

  /**
   * Passes on only entries whose isActive is true, preserving their order.
   */
  private void filterActiveClients(List<DeviceActivation> clientLibraries) {
    List<DeviceActivation> activeClientLibraries = new ArrayList<>();
    for (DeviceActivation clientLibrary : clientLibraries) {
      if (clientLibrary.isActive()) {
        activeClientLibraries.add(clientLibrary);
      }
    }
    view.onProvidersReceived(activeClientLibraries);
  }

  private void logOut(LogOutPresenter presenter) {
    // On a successful logout the device is registered again; a logout failure goes straight to the
    // presenter.
    new LogOutApiProvider().createService().logOutOtk()
        .subscribe(
            aVoid -> onLogOutCompleted(presenter, aVoid),
            error -> presenter.onError(error.getLocalizedMessage()));
  }

  /**
   * aqui debemos salvar la informacion enviada por el login para posterior usso
   *
   * @param loginResponse Respuesta del servicio de logeo
   */

  private void saveLoginResponse(LoginResponse loginResponse) {
    AppPreferences.getInstance().setSessionId(loginResponse.session);
    AppPreferences.getInstance()
        .setVendorNameActivatedUser(loginResponse.code);
    AppPreferences.getInstance().setUserId(loginResponse.getId());
    AppPreferences.getInstance().setLastLogin(loginResponse.getLastLogin());
    AppPreferences.getInstance().setUserName(loginResponse.name);
    // The language setting is overwritten only when the response has a locale that differs from
    // the stored one.
    if (loginResponse.locale != null && !AppPreferences
        .getInstance()
        .getLanguageCode().equals(loginResponse.locale)) {
      AppPreferences
          .getInstance()
          .setSettingsLanguageCode(loginResponse.locale);
    }
    // An already saved profile is kept; the response's picture URL is stored only when none is
    // saved.
    if (!AppPreferences.getInstance().isProfileUserSaved()) {
      AppPreferences.getInstance().setProfileUser(loginResponse.getProfilePictureUrl());
    }
    AppPreferences.getInstance().saveLastUserId();
    AppPreferences.getInstance().setPatronsResponse(
        PatronInfo.fromLoginResponse(loginResponse));
    CrashReporter.setUserContext();

    AppPreferences.getInstance().setUserInterests(loginResponse.isInterestsFilled());

  }

  @Override public void onNext(LoginResponse loginResponse) {

    // A null response becomes an empty LoginResponse so the id and token checks below can still
    // run.
    if (loginResponse == null) {
      response = new LoginResponse();
    } else {
      response = loginResponse;
    }

    userChanged = !AppPreferences.getInstance().getLastUserId().equalsIgnoreCase(response.getId());

    // These values are read before App.resetAppData and written back after it, so they are kept
    // across the reset of the user's data.
    if (userChanged) {
      String partnerId = AppPreferences.getInstance().getPartnerLibraryId();
      String firebaseToken = AppPreferences.getInstance().getFirebaseToken();
      String profileUrlTemp = AppPreferences.getInstance().getProfileUrl();
      ClientLibrary clientLibraryTmp = AppPreferences.getInstance().getClientLibrary();
      ParamsConfiguration paramsConfiguration = AppPreferences.getInstance().getParamsResponse();
      AppConfig appConfig = AppPreferences.getInstance().getConfiguration();
      String otkToken = AppPreferences.getInstance().getOtkToken();
      long otkTokenExpiredDate = AppPreferences.getInstance().getOtkTokenExpiredDate();
      String pendingDeeplinking = AppPreferences.getInstance().getPendingDeeplinking();

      App.resetAppData();

      // save config instance
      AppPreferences.getInstance().setConfiguration(appConfig);
      AppPreferences.getInstance().setPartnerLibraryIdValue(partnerId);
      AppPreferences.getInstance().setClientLibrary(clientLibraryTmp);
      AppPreferences.getInstance().setParamsResponse(paramsConfiguration);
      AppPreferences.getInstance().setFirebaseAppToken(firebaseToken);
      AppPreferences.getInstance().setProfileUrl(profileUrlTemp);
      AppPreferences.getInstance().setOtkToken(otkToken);
      AppPreferences.getInstance().setOtkTokenExpiredDate(otkTokenExpiredDate);
      AppPreferences.getInstance().setPendingDeeplinking(pendingDeeplinking);
    }

    // The access token is stored as refresh token only when present and reported valid.
    if (response.getAccessToken() != null && response.getAccessToken().isValid()) {
      AppPreferences.getInstance().setRefreshToken(response.getAccessToken());
    }
  }

  /**
   * Completion runs the rest of the login using the response saved in onNext.
   */
  @Override public void onCompleted() {
    CrashReporter.logError(LoginSubscriber.class.getName(), "LoginCompleted");
    finishLogin();
  }

  @Override public void onError(Throwable throwable) {

    // Messages containing KRS are sent to the view unparsed and recorded without an error code.
    if (throwable.getMessage() != null && throwable.getMessage().contains("KRS")) {
      view.onServerResponse(throwable.getMessage());
      CrashReporter.recordThrowable(AppUtils.createTracedThrowable(throwable,
          RefreshTokenSubscriber.class, "LoginKRS", "", 0));
    } else {

      ErrorEnvelope errorEnvelope = parseError(throwable);

      // When this resource flag is set, the logout screen is launched for every other login error,
      // before the view is notified.
      if (App.getBooleanRes(R.bool.loginWithSessionforSSO)) {
        new LogoutIntent().launch();
      }

      // A non-empty URL in the error info makes it a credential error; otherwise only the code is
      // reported.
      if (errorEnvelope.getErrorInfo() != null && !errorEnvelope.getErrorInfo().getUrl()
          .isEmpty()) {
        view.onCredentialError(errorEnvelope.getErrorCode(),
            errorEnvelope.getErrorInfo().getUrl());
      } else {
        view.onLoginError(errorEnvelope.getErrorCode());
      }

      CrashReporter.recordThrowable(AppUtils.createTracedThrowable(throwable,
          LoginSubscriber.class, "Login", errorEnvelope.getErrorCode(), 0));
    }
  }
}
