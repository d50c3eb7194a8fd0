/*
 * Fetches startup data, app configuration and tutor lists from the library backend, building a new
 * service from the shared default Retrofit on each call. Configuration requests use the session
 * endpoint when a user id is stored. They turn network errors into an empty AppConfig, save the
 * result only when it carries a version, and then notify the optional listener. The footer load
 * stores the personal-information item and turns errors into an empty list. Startup zips that
 * footer load with the client-library request.
 */
package velvitro.reader.main.model.network;

import app.main.model.FieldChangeListener;
import app.main.facet.FacetBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

import velvitro.reader.logIn.model.network.ServiceFactory;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.model.network.config.FooterItem;
import velvitro.reader.picture.model.network.response.PictureItem;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.network.RetrofitProvider;

public class LibraryOTKRepository {

    /**
     * RetrofitProvider singleton, captured once when the repository is created.
     */
    private RetrofitProvider preferences = RetrofitProvider.getInstance();

    private LibraryOTKNetworkService createService() {

        return preferences.getDefaultRetrofit().create(LibraryOTKNetworkService.class);

    }

    private Single<List<FooterItem>> loadFooter() {

        // Each item whose kind is personalInformation is saved; if several match, the last one
        // saved wins.
        return createService().getFooter().flatMap(footerItems -> {
                   for(FooterItem footerItem : footerItems) {
                       if(footerItem.getKind().equals("personalInformation"))
                           AppPreferences.getInstance().setFooterResponse(footerItem);
                   }
                    return Single.just(footerItems);
        }).onErrorReturn(throwable -> new ArrayList<>());

    }

    public Single<FacetBuilder> getStartupData() {

        // zip waits for both sources and emits a new FacetBuilder, ignoring both results. Only
        // footer errors are swallowed, so a failed client-library request fails the whole Single.
        return Single.zip(new ServiceFactory().getClientLibraries(), loadFooter(), ( clientLibraries,  footers) -> new FacetBuilder());

    }

    // Loads the configuration for the current language code
    public Single<AppConfig> getConfiguration() {
        // No listener is passed, so callers learn that the request finished only through the
        // returned Single.
        return fetchConfiguration(AppPreferences.getInstance().getLanguageCode(), null);
    }

    // Uses the session-aware endpoint when a user id is stored
    public Single<AppConfig> fetchConfiguration(String oldLocale, final FieldChangeListener callback) {

            // A null or an empty stored user id both fall through to the anonymous endpoint.
            if(AppPreferences.getInstance().getUserId() != null && !AppPreferences.getInstance().getUserId().isEmpty()) {
                return createService().getConfigurationWithSession(AppPreferences.getInstance().getLanguageCode(), AppPreferences.getInstance().getUserId())
                        .onErrorReturn(throwable -> new AppConfig())
                        .doOnSuccess(appConfig -> {
                            // A failed request arrives here as new AppConfig(). It is saved only
                            // if getVersion is non-null, and the listener is called in either
                            // case.
                            if (appConfig != null) {
                                if (appConfig.getVersion() != null)
                                    AppPreferences.getInstance().setConfiguration(appConfig);
                            }

                            // Notify the listener that the request has finished
                            if (callback != null) {
                                callback.onLibraryReady();
                            }
                        });
            }
            else{
                return createService().getConfiguration(AppPreferences.getInstance().getLanguageCode())
                        .onErrorReturn(throwable -> new AppConfig())
                        .doOnSuccess(appConfig -> {
                            if (appConfig != null) {
                                if (appConfig.getVersion() != null) {
                                    // Only this anonymous branch drops an inactive intro page
                                    // before saving; the session branch saves the page as
                                    // received.
                                    if (appConfig.getAppIntroPage() != null && !appConfig.getAppIntroPage().isActive())
                                        appConfig.setAppIntroPage(null);
                                    AppPreferences.getInstance().setConfiguration(appConfig);
                                }
                            }

                            // Notify the listener that the request has finished
                            if (callback != null) {
                                callback.onLibraryReady();
                            }
                        });
            }

    }

    public Single<List<PictureItem>> getUserTutors() {
        // The stored user id becomes the path segment. Errors are not handled here, unlike in the
        // configuration requests, so they reach the subscriber.
        return createService().getUserTutors(AppPreferences.getInstance().getUserId());
    }

}
