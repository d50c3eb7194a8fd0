/*
 * Callback contract for facet loads: the full facet list, the values of one keyed facet, or an
 * error message.
 */
package app.search.api;

import app.search.api.model.Facet;

import java.util.List;

public interface FacetListener {
    void onFacets(List<Facet> facets);

    void onFacetValues(String key, List<Facet> facets);

    void onError(String error);
}
