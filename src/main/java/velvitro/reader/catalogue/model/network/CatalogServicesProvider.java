/*
 * Builds CatalogServices clients from the shared RetrofitProvider, fetched once in the
 * constructor, using its default Retrofit configuration.
 */
package velvitro.reader.catalogue.model.network;

import velvitro.reader.utils.network.RetrofitProvider;

public class CatalogServicesProvider {
    private final RetrofitProvider apiClient;

    public CatalogServicesProvider() {
        apiClient = RetrofitProvider.getInstance();
    }

    public CatalogServices createCatalogServices() {
        // Each call asks Retrofit to create a CatalogServices implementation from the default
        // instance.
        return apiClient.getDefaultRetrofit().create(CatalogServices.class);
    }
}
