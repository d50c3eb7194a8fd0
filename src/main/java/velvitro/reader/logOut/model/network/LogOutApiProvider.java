/*
 * Builds the logout service from the shared default Retrofit instance; each createService call
 * asks Retrofit for a new proxy.
 */
package velvitro.reader.logOut.model.network;

import velvitro.reader.utils.network.RetrofitProvider;

public class LogOutApiProvider {

    final RetrofitProvider apiClient = RetrofitProvider.getInstance();

    public LogOutApiProvider() {
        super();
    }

    public LogOutOtkService createService() {
        return apiClient.getDefaultRetrofit().create(LogOutOtkService.class);
    }
}
