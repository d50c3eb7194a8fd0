/*
 * Provides carousel data for the catalogue. Sections are built from catalog responses already
 * stored in AppPreferences, one CatalogSection per response in stored order. loadCarrousel
 * requests fresh carousel data for the stored user id and hands the result to a
 * CatalogLoadCallback wrapping the listener.
 */
package catalogue.data;

import app.catalogue.load.CatalogLoadCallback;
import app.catalogue.section.CatalogSection;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.catalogue.model.network.CatalogServicesProvider;
import velvitro.reader.catalogue.model.network.response.CatalogResponse;
import velvitro.reader.utils.AppPreferences;

public class CarrouselRepository {

    private CatalogServicesProvider catalogueApi;

    public CarrouselRepository() {
        catalogueApi = new CatalogServicesProvider();
    }

    public List<CatalogSection> getCarrouselItems() {
        List<CatalogSection> sections = new ArrayList<>();
        CatalogResponse[] catalogResponses = AppPreferences.getInstance().getCatalogResponse();
        for (CatalogResponse carrousel : catalogResponses) {
            CatalogSection section = new CatalogSection(carrousel);
            sections.add(section);
        }

        return sections;
    }

    public boolean isUserLoggedIn() {
        // True only when a configuration is stored and it reports banners; a missing configuration
        // gives false instead of throwing.
        return AppPreferences.getInstance().getConfiguration() != null
                && AppPreferences.getInstance().getConfiguration().hasBanners();
    }

    public void loadCarrousel(CatalogListener listener) {
        catalogueApi.createCatalogServices()
                .getCarrousel(AppPreferences.getInstance().getUserId())
                .subscribe(new CatalogLoadCallback(listener));
    }
}
