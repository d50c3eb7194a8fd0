/*
 * Declares what a login screen exposes to the code that drives it. It offers queries for user
 * input: user name, selected library, terms acceptance and whether guest login is enabled. It also
 * offers commands that show field and general errors, dialogs, library and login-option lists, and
 * navigation to the main, register, forgot-password and URL screens. Callers read state through
 * the boolean and String getters and push results back through the void methods. The interface
 * fixes no call order.
 */
package velvitro.reader.logIn.view;

import java.util.List;

import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.logIn.model.models.LoginFields;
import velvitro.reader.logIn.model.network.dto.DeviceActivation;
import velvitro.reader.main.model.network.config.AppConfig;

public interface LoginView {

    void showRegisterButton();

    void goToMainScreen();

    void showLoginError(String message);

    void showErrorMessage(String message);

    void clearFields();

    void setRememberUser(boolean rememberUsernameAndPassword);

    void showUserNameError(String message);

    void showMaxDevicesError();
    void showLoginItems(List<DeviceActivation> loginItems);

    void openForgotPassword();

    boolean isTermsAccepted();

    void showTermsError();

    String getUserName();

    void showMessage(String message);

    void setLibraryName(final String libraryName);
    void showLibraryName(final String libraryName);

    String getSelectedLibrary();


    void showNoInternetError();
    void showLoadingDialog();
    void dismissDialog();

    void fillCredentials(String rememberUser, String rememberPass);

    void showLibraryError();

    void showNoLibraryError();
    void showLibraryList(List<ClientLibrary> clientLibraries);

    void clearPassword();

    void showUserNameHint(String hintLabel);

    void showGuestLogin();

    void hideKeyboard();
    boolean isGuestLoginEnabled();

    void onLoginSuccess();

    void hideProgress();

    void showRegisterScreen();

    void hideErrors();

    void setGuestMode(boolean isGuestMode);


    void showLoginOptions(LoginFields loginFields);

    void showLibraries(boolean showMode, List<AppConfig.LoginOption> libraries);

    void showSessionExpired();

    void openUrl(String url);

    void openSsoUrl(String url);
}
