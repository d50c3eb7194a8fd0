/*
 * Builds PatronsConfigService proxies from the default Retrofit of the RetrofitProvider fetched
 * once in the constructor; each createService call asks Retrofit for a new proxy.
 */
package velvitro.reader.settings.model.network;

import velvitro.reader.utils.network.RetrofitProvider;

public class PatronsConfigServiceProvider {

    private final RetrofitProvider client;

    public PatronsConfigServiceProvider() {
        client = RetrofitProvider.getInstance();
    }

    public PatronsConfigService createService() {
        return client.getDefaultRetrofit().create(PatronsConfigService.class);
    }

}
