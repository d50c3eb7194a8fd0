/*
 * Builds the LastMediaService client against the player base URL from the app configuration, which
 * is read again on each call.
 */
package velvitro.reader.nubePlayer.model.network;

import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.network.RetrofitProvider;

public class NubeServiceFactory {

    private final RetrofitProvider retrofit = RetrofitProvider.getInstance();

    public LastMediaService getLastMediaService() {
        String baseUrl = AppPreferences.getInstance().getConfiguration().getNubePlayerUrl();
        // Retrofit requires base URLs to end in a slash, so "player" becomes "player/", while
        // "player/" is left unchanged.
        baseUrl += baseUrl.endsWith("/")?"":"/";
        return retrofit.createRetrofit(baseUrl).create(LastMediaService.class);
    }
}
