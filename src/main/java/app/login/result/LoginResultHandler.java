/*
 * Applies a login configuration result to the login view: a non-null result sets the logged-in
 * state, which fields are cleared, which errors are shown, the register button, guest mode and the
 * library list. A null result leaves the view as it is.
 */
package app.login.result;

import app.main.model.LoginResultListener;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.view.LoginView;
import velvitro.reader.main.model.network.config.AppConfig;

public class LoginResultHandler implements LoginResultListener {

    private final LoginView view;

    public LoginResultHandler(LoginView repository) {
        this.view = repository;
    }

    @Override
    public void onLoginResult(AppConfig result) {
        if (result != null) {
            // The null check comes first, so an absent intro page is never dereferenced. Only an
            // active intro page marks the app as logged in and clears the password field.
            if (result.getAppIntroPage() != null && result.getAppIntroPage().isActive()) {
                App.setLoggedIn(true);
                view.clearPassword();
            }
            if (result.getShowForgotPassword()) {
                view.clearFields();
            } else {
                view.showTermsError();
            }
            // The register button shows when sign-up is allowed or when there is no sign-up
            // information at all. Only an explicit refusal shows the no-library error.
            if (result.isAllowSignUp() || result.hasNoSignUpInfo()) {
                view.showRegisterButton();
            } else {
                view.showNoLibraryError();
            }
            view.setGuestMode(result.isZendeskVisible());
            view.showUserNameError(result.getCustomSignUpUrl());
            view.showLibraries(result.getConsortia(), result.getLoginOptions());
        }
    }

    @Override
    public void onError(String reason) {

    }
}
