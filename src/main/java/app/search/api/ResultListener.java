/*
 * Callback contract for a result search: onResult receives a SearchResult, onError receives a
 * message string.
 */
package app.search.api;

import app.search.api.model.SearchResult;

public interface ResultListener {
    void onResult(SearchResult resultService);

    void onError(String error);
}
