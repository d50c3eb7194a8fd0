/*
 * Builds the facet groups for a filter screen from the emitted SearchFilter list and, on
 * completion, sends them to the FacetListener together with a title and values from a
 * FacetBuilder. When the request fails, facets stored by SearchService are used instead, going
 * through the same applyFacets and onCompleted path; an error callback follows only when the store
 * is empty.
 */
package app.search.subscriber;

import app.main.facet.FacetBuilder;
import app.search.api.FacetListener;
import app.search.api.SearchService;
import app.search.api.model.Facet;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.search.model.network.data.SearchFilter;

import java.util.ArrayList;
import java.util.List;

public class FacetListSubscriber implements rx.Observer<List<SearchFilter>> {

    private List<Facet> facetGroups = new ArrayList<>();
    private FacetBuilder facetGroupsResult;
    private SearchService storedFacets;
    private FacetListener listener;

    public FacetListSubscriber(FacetListener listener) {
        this.listener = listener;
        this.storedFacets = new SearchService();
    }


    @Override
    public void onNext(List<SearchFilter> searchFilters) {
       applyFacets(searchFilters);
    }

    private void applyFacets(List<SearchFilter> searchFilters) {
        // Each emission replaces the earlier groups instead of adding to them.
        this.facetGroups = new ArrayList<>();
        for (SearchFilter filter : searchFilters) {
            // When the personaliceKeyFilter flag resource is set, the format_facet_ss filter takes
            // its label from a string resource.
            if (App.getBooleanRes(R.bool.personaliceKeyFilter) &&
                    filter.getName().equalsIgnoreCase("format_facet_ss"))
                filter.setLabel(App.getStringRes(R.string.REUSABLE_KEY_TYPE));
            this.facetGroups.add(new Facet(filter));
        }
        this.facetGroupsResult = new FacetBuilder();
    }

    @Override
    public void onCompleted() {
        this.listener.onFacets(this.facetGroups);
        this.listener.onFacetValues(this.facetGroupsResult.getFacetTitle(), this.facetGroupsResult.buildFacets());
    }

    @Override
    public void onError(Throwable e) {
        List<SearchFilter> savedFacets = this.storedFacets.getStoredFacets();
        if (savedFacets.isEmpty()) {
            listener.onError(e.getLocalizedMessage());
        } else {
            // applyFacets must run first so that facetGroupsResult exists before onCompleted reads
            // it.
            applyFacets(savedFacets);
            onCompleted();
        }
    }
}
