/*
 * Callback contract for a detail search: onDetail receives a SearchResult, onError receives a
 * message string.
 */
package app.search.api;

import app.search.api.model.SearchResult;

public interface DetailListener {
    void onDetail(SearchResult item);

    void onError(String error);
}
