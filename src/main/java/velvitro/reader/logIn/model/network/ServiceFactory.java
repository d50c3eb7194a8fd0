/*
 * Creates Retrofit service proxies for the login, client-list, device-deactivation and
 * registration APIs. Each proxy comes from a Retrofit that the shared RetrofitProvider singleton
 * builds for one base URL: a string resource, or the caller's URL for the login API. Every call
 * builds a new Retrofit and a new proxy, and nothing is cached here.
 */
package velvitro.reader.logIn.model.network;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

import velvitro.reader.base.view.App;
import velvitro.reader.deactivateDevice.model.network.DeactivateService;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.utils.network.RetrofitProvider;

import retrofit2.Retrofit;

public class ServiceFactory {

    final RetrofitProvider retrofitHelper;

    public ServiceFactory() {
        retrofitHelper = RetrofitProvider.getInstance();
    }

    private ClientNetworkService clientService() {
        // Reading the base URL from resources needs App's context to be available when this runs.
        Retrofit retrofit = retrofitHelper.createRetrofit(App.getAppContext().getString(R.string.CLIENTS_URL));
        return retrofit.create(ClientNetworkService.class);
    }

    /**
     * Asks only for the fixed filter value and turns any failure into an empty list, so
     * subscribers never get an error and can't tell a failed request from an empty result.
     */
    public Single<List<ClientLibrary>> getClientLibraries() {
        return clientService().getClientLibrariesFilter("VODAFONE")
                .onErrorReturn(error -> new ArrayList<>());
    }

    /**
     * The URL comes from the caller, so one factory can reach OTK servers on different hosts.
     */
    public OTKNetworkService getOtkService(String url) {
        Retrofit retrofit = retrofitHelper.createRetrofit(url);
        return retrofit.create(OTKNetworkService.class);
    }

    public DeactivateService getDeactivateService() {
        Retrofit retrofit = retrofitHelper
                .createRetrofit((App.getAppContext().getString(R.string.LIBRARY_ACTIVATION_URL)));
        return retrofit.create(DeactivateService.class);
    }

    public RegistrationNetworkService getRegistrationService() {
        String url = App.getAppContext().getString(R.string.BASE_URL);
        Retrofit retrofit = retrofitHelper.createRetrofit(url);
        return retrofit.create(RegistrationNetworkService.class);
    }

}
