/*
 * Produces Retrofit implementations of AnnotationReaderService against the BASE_URL string
 * resource, using the shared RetrofitProvider instance.
 */
package velvitro.reader.reader.annotations.model.network;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.network.RetrofitProvider;

import retrofit2.Retrofit;

public class AnnotationServiceFactory {
    private final RetrofitProvider retrofit;

    public AnnotationServiceFactory(String libraryId) {
        retrofit = RetrofitProvider.getInstance();
    }

    public AnnotationReaderService createService() {
        // A new Retrofit is built on every call, with the base URL read from the application
        // context's resources.
        Retrofit retrofitSyncronizer = retrofit.createRetrofit(App.getAppContext().getString(R.string.BASE_URL));
        return retrofitSyncronizer.create(AnnotationReaderService.class);
    }
}
