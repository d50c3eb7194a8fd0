/*
 * Builds the gamification Retrofit service from the default Retrofit instance that
 * RetrofitProvider supplies.
 */
package velvitro.reader.gamification.model.network;

import velvitro.reader.utils.network.RetrofitProvider;

public class GamificationClient {

    final RetrofitProvider retrofitProvider;

    public GamificationClient() {
        retrofitProvider = RetrofitProvider.getInstance();
    }

    /**
     * Retrofit creates a new service proxy on each call, so callers may keep the returned one.
     */
    public GamificationService getService() {
        return retrofitProvider.getDefaultRetrofit().create(GamificationService.class);
    }
}
