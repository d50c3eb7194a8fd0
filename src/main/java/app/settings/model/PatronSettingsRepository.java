/*
 * Fetches and saves patron settings through the patrons config service, keyed by the stored user
 * id. Reads return the cached patron response when its locale matches the requested code. Saves
 * post the pending values only while a save is marked pending, and SettingsSaveObserver writes the
 * result back.
 */
package app.settings.model;

import com.google.gson.JsonObject;

import rx.Single;

import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.settings.model.network.PatronsConfigServiceProvider;
import velvitro.reader.utils.AppPreferences;

import app.settings.callback.SettingsSaveObserver;

public class PatronSettingsRepository {

    private PatronsConfigServiceProvider service;

    public PatronSettingsRepository() {
        this.service = new PatronsConfigServiceProvider();
    }

    public Single<PatronInfo> getPatronInfo(String libraryCode) {
        // The cache check compares the cached locale to the given code ignoring case, so "ES"
        // matches a cached "es".
        if (AppPreferences.getInstance().getPatronsResponse() != null
                && AppPreferences.getInstance().getPatronsResponse().getLocale().equalsIgnoreCase(libraryCode))
            return Single.just(AppPreferences.getInstance().getPatronsResponse());
        JsonObject body = new JsonObject();
        body.addProperty("locale", libraryCode);

        return service.createService().postPatronsInfoJsonObject(AppPreferences.getInstance().getUserId(), body);
    }

    public void savePatronSettings() {
        if (AppPreferences.getInstance().isSettingPending()) {
            JsonObject body = new JsonObject();
            body.addProperty("showRecommendations", AppPreferences.getInstance().isShowRecommendationsPending());
            body.addProperty("autoAcceptHolds", AppPreferences.getInstance().isAutoAcceptHoldsSet());
            body.addProperty("locale", AppPreferences.getInstance().getPendingSettingsLanguage());
            // The observer gets a null callback, so only preferences change; it clears the pending
            // flag on success and keeps it set on error.
            service.createService().postPatronsInfoJsonObject(AppPreferences.getInstance().getUserId(), body)
                    .subscribe(new SettingsSaveObserver(null));
        }
    }
}
