package app.main.model;

import velvitro.reader.main.model.network.config.AppConfig;

/** Receives the library configuration loaded for the login and main screens. */
public interface LoginResultListener {

    void onLoginResult(AppConfig result);

    void onError(String result);
}
