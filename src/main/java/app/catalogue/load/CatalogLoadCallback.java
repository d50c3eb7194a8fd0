/*
 * Receives the catalogue request result, maps each CatalogResponse to a CatalogSection and hands
 * the sections to the CatalogListener; successful results are also saved so they can stand in when
 * the device is offline.
 */
package app.catalogue.load;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import reactive.ApiObserver;
import catalogue.data.CatalogListener;
import app.catalogue.section.CatalogSection;
import velvitro.reader.catalogue.model.network.response.CatalogResponse;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.network.NetworkCookieManager;

public class CatalogLoadCallback extends ApiObserver<List<CatalogResponse>> {

    private CatalogListener listener;

    public CatalogLoadCallback(CatalogListener listener) {
        this.listener = listener;
    }

    private List<CatalogSection> toSections(List<CatalogResponse> response) {
        List<CatalogSection> sections = new ArrayList<>();
        for (CatalogResponse carousel : response) {
            sections.add(new CatalogSection(carousel));
        }
        return sections;
    }

    @Override
    public void onError(Throwable error) {
        // Offline failures are answered with the last saved catalogue; only online failures report
        // the error message.
        if (!NetworkCookieManager.isOnline()) {
            listener.onSectionsLoaded(toSections(Arrays.asList(AppPreferences.getInstance().getCatalogResponse())));
        } else {
            listener.onSectionsError(error.getLocalizedMessage());
        }
    }

    @Override
    public void onSuccess(List<CatalogResponse> resultResponse) {
        // Saved before mapping so the offline branch of onError has data next time.
        AppPreferences.getInstance().setCatalogResponse(resultResponse);
        listener.onSectionsLoaded(toSections(resultResponse));
    }
}
