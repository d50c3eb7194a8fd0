/*
 * Receives the patron settings returned by a save request and copies each value into
 * AppPreferences in onNext. Whether the stream completes or fails, it then sets the pending flag
 * and notifies the optional SettingsCallback. Completion clears the flag and an error sets it, so
 * the next savePatronSettings call posts the pending values again.
 */
package app.settings.callback;

import app.settings.model.SettingsCallback;

import rx.Observer;

import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.utils.AppPreferences;

public class SettingsSaveObserver implements Observer<PatronInfo> {

    private SettingsCallback callback;

    public SettingsSaveObserver(SettingsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(PatronInfo patronInfo) {
        AppPreferences.getInstance().setAutoAcceptHoldsValue(patronInfo.isAutoAcceptHoldsValue());
        // The same locale is stored both as the settings language here and as the pending language
        // below.
        AppPreferences.getInstance().setSettingsLanguageCode(patronInfo.getLocale());
        AppPreferences.getInstance().setPatronsResponse(patronInfo);
        AppPreferences.getInstance().setAutoAcceptHolds(patronInfo.isAutoAcceptHolds());
        AppPreferences.getInstance().setShowRecommendationsPending(patronInfo.isShowRecommendationsValue());
        AppPreferences.getInstance().setPendingSettingsLanguage(patronInfo.getLocale());
    }

    private void notifyCallback() {
        if (callback != null) {
            // The failure flag passed on is read from preferences, not taken from the pending flag
            // just written.
            callback.onValueApplied(AppPreferences.getInstance().isSettingsSaveFailed());
            callback.onSettingsSaved();
        }
    }

    @Override
    public void onCompleted() {
        AppPreferences.getInstance().setSettingPending(false);
        notifyCallback();
    }

    @Override
    public void onError(Throwable e) {
        AppPreferences.getInstance().setSettingPending(true);
        notifyCallback();
    }
}
