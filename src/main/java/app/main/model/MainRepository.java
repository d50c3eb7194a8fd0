/*
 * Wraps the network repository and the patron settings cache for the main screen. `login` waits
 * for both the cached patron info and the fetched configuration. It then stores the value passed
 * as `user` as the settings language code and calls `refresh`, which calls `onLibraryReady` once
 * the startup data arrives. The other methods give access to the configuration, the user info and
 * tutor loads, the session flag, and clearing the session.
 */
package app.main.model;

import app.main.picture.PatronInfoObserver;
import app.main.picture.PictureListSubscriber;
import app.settings.model.PatronSettingsRepository;

import rx.Single;

import velvitro.reader.main.model.network.LibraryOTKRepository;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.network.NetworkCookieManager;

public class MainRepository {

    private final LibraryOTKRepository network;
    private final PatronSettingsRepository cache;

    public MainRepository() {
        network = new LibraryOTKRepository();
        cache = new PatronSettingsRepository();
    }

    /**
     * Only `user` and the listener are used here. The language code is stored before `refresh`, so
     * the startup data request comes after it.
     */
    private Boolean storeLoginResult(String user, FieldChangeListener loginResultHandler, PatronInfo info, AppConfig config) {
        AppPreferences.getInstance().setSettingsLanguageCode(user);
        refresh(loginResultHandler);
        return true;
    }

    public void clearSession() {
        AppPreferences.getInstance().setAppServiceToken("");
        NetworkCookieManager.clearAllCookies();
    }

    public void refresh(FieldChangeListener listener) {
        // Only success reaches the listener. A startup data error produces no callback at all.
        network.getStartupData().subscribe(result -> listener.onLibraryReady(), error -> { });
    }

    public Single<AppConfig> observeUser() {
        return network.getConfiguration();
    }

    public void loadUserInfo(LoginResultListener result) {
        // Results come back on the Android main thread, so `PatronInfoObserver` can touch the UI.
        network.getConfiguration().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PatronInfoObserver(result));
    }

    public void loadTutors(PictureListener result) {
        network.getUserTutors().subscribe(new PictureListSubscriber(result));
    }

    public boolean isSessionActive() {
        return AppPreferences.getInstance().hasUserCredentials();
    }

    public void applyCurrentLibrary() {
        AppPreferences.getInstance().setAppIntroPageConf(AppPreferences.getInstance().getConfiguration().getAppIntroPage());
    }

    /**
     * `zip` emits only once both sources have emitted. If either one fails, `onErrorReturn` still
     * stores the language code, and then it ends without calling `refresh`.
     */
    public void login(String user, FieldChangeListener loginResultHandler) {
        rx.Observable.zip(
                cache.getPatronInfo(user).toObservable(),
                network.fetchConfiguration(user, loginResultHandler).toObservable(),
                (info, config) -> storeLoginResult(user, loginResultHandler, info, config))
                .onErrorReturn(e -> {
                    AppPreferences.getInstance().setSettingsLanguageCode(user);
                    return false;
                })
                .subscribe();
    }
}
