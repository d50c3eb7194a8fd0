package app.main.model;

import app.main.picture.PatronInfoObserver;
import app.main.picture.PictureListSubscriber;
import app.settings.model.PatronSettingsRepository;

import m.i_2;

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
        network.getStartupData().s(result -> listener.onLibraryReady());
    }

    public i_2<AppConfig> observeUser() {
        return network.getAppConfig();
    }

    public void loadUserInfo(LoginResultListener result) {
        network.getAppConfig().l(m.m.b.a.c()).r(new PatronInfoObserver(result));
    }

    public void loadPictures(PictureListener result) {
        network.getUserTutors().r(new PictureListSubscriber(result));
    }

    public boolean isSessionActive() {
        return AppPreferences.getInstance().hasUserCredentials();
    }

    public void applyCurrentLibrary() {
        AppPreferences.getInstance().setAppIntroPageConf(AppPreferences.getInstance().getConfiguration().getAppIntroPage());
    }

    public void login(String user, FieldChangeListener loginResultHandler) {
        m.e_2.j0(
                cache.getPatronInfo(user).w(),
                network.fetchConfiguration(user, loginResultHandler).w(),
                (info, config) -> storeLoginResult(user, loginResultHandler, info, config))
                .K(e -> {
                    AppPreferences.getInstance().setSettingsLanguageCode(user);
                    return false;
                })
                .O();
    }
}
