/*
 * Forwards a Single's AppConfig to LoginResultListener. On error only the throwable's getMessage
 * reaches the listener; the throwable itself is dropped and the message can be null.
 */
package app.main.picture;

import app.main.model.LoginResultListener;

import rx.SingleSubscriber;

import velvitro.reader.main.model.network.config.AppConfig;

/** Hands the loaded library configuration to the listener. */
public class PatronInfoObserver extends SingleSubscriber<AppConfig> {

    private final LoginResultListener listener;

    public PatronInfoObserver(LoginResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(AppConfig config) {
        listener.onLoginResult(config);
    }

    @Override
    public void onError(Throwable error) {
        listener.onError(error.getMessage());
    }
}
