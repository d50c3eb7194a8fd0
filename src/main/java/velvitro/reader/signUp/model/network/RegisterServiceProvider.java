/*
 * Creates RegisterService proxies against the url of the ClientLibrary given at construction,
 * using RetrofitProvider to build a Retrofit for that url.
 */
package velvitro.reader.signUp.model.network;

import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.utils.network.RetrofitProvider;

public class RegisterServiceProvider {

    private final ClientLibrary clientLibrary;
    private RetrofitProvider retrofitManager;

    public RegisterServiceProvider(ClientLibrary clientLibrary) {
        this.clientLibrary = clientLibrary;
        retrofitManager = RetrofitProvider.getInstance();
    }

    public RegisterService createService() {
        // A new Retrofit is requested for clientLibrary.url on each call, so the url is read at
        // call time.
        return retrofitManager.createRetrofit(clientLibrary.url).create(RegisterService.class);
    }

}
