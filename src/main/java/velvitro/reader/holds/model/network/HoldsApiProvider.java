/*
 * Builds Retrofit service proxies for hold requests from the default Retrofit instance held by the
 * RetrofitProvider singleton.
 */
package velvitro.reader.holds.model.network;

import velvitro.reader.library.model.network.LoanRepository;
import velvitro.reader.utils.network.RetrofitProvider;

import retrofit2.Retrofit;

/**
 * Provides the REST services for holds.
 */
public class HoldsApiProvider {
    private final RetrofitProvider retrofitProvider;

    public HoldsApiProvider() {
        retrofitProvider = RetrofitProvider.getInstance();
        new LoanRepository();
    }

    public HoldsServices createHoldsServices() {
        return createService(HoldsServices.class);
    }

    /**
     * Each call fetches the default Retrofit and creates a fresh proxy that implements the given
     * interface.
     */
    private <T> T createService(Class<T> serviceClass) {
        Retrofit retrofit = retrofitProvider.getDefaultRetrofit();
        return retrofit.create(serviceClass);
    }
}
