/*
 * Runs device registration and logout against the presenter's success and error callbacks. Logout
 * first calls the log-out service. On success it chains straight into `login`, so the presenter
 * hears `onSuccess` only after the device has registered again. A failure at either step reaches
 * the presenter's `onError` as a message string.
 */
package app.login.session;

import rx.SingleSubscriber;

import velvitro.reader.logIn.model.LoginInteractImpl;
import velvitro.reader.logIn.model.LogoutListener;
import velvitro.reader.logOut.model.network.LogOutApiProvider;

public class SessionManager {
    private LoginInteractImpl loginInteract = new LoginInteractImpl();
    private LogOutApiProvider logoutInteract = new LogOutApiProvider();

    public void login(LogOutPresenter presenter) {
        loginInteract.registerDevice(new LogoutListener() {
            @Override
            public void onError(String error) {
                presenter.onError(error);
            }

            @Override
            public void onSuccess() {
                presenter.onSuccess();
            }
        });
    }

    public void logout(LogOutPresenter presenter) {
        logoutInteract.createService().logOutOtk().subscribe(new SingleSubscriber<Void>() {
            @Override
            public void onError(Throwable e) {
                // The throwable is reduced to its localized message, because the presenter only
                // takes strings.
                presenter.onError(e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Void result) {
                SessionManager.this.login(presenter);
            }
        });
    }
}
