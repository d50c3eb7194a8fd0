/*
 * Builds the external-link Retrofit service from the shared RetrofitProvider's default Retrofit,
 * creating it again on each call.
 */
package velvitro.reader.record.model.network;

import velvitro.reader.utils.network.RetrofitProvider;

public class ExternalLinkApi {

    private final RetrofitProvider apiClient;

    public ExternalLinkApi() {
        apiClient = RetrofitProvider.getInstance();
    }

    public ExternalLinkServices getExternalLinkServices() {
        return apiClient.getDefaultRetrofit().create(ExternalLinkServices.class);
    }
}
