/*
 * Builds Retrofit clients for the translate and wiki services from the shared RetrofitProvider.
 * Each call creates a new Retrofit against the BASE_URL string resource, so both services use the
 * same host.
 */
package velvitro.reader.reader.selectedText.model.network;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.network.RetrofitProvider;

public class ServiceProvider {

    final RetrofitProvider retrofitProvider = RetrofitProvider.getInstance();

    public ClientTranslateService translateService() {
        return retrofitProvider
                .createRetrofit(App.getAppContext().getString(R.string.BASE_URL))
                .create(ClientTranslateService.class);
    }

    public ClientWikiService wikiService() {
        return retrofitProvider
                .createRetrofit(App.getAppContext().getString(R.string.BASE_URL))
                .create(ClientWikiService.class);
    }

}
