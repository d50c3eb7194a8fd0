/*
 * Callback contract for an item search: onItem receives a SearchResult, onError receives a message
 * string.
 */
package app.search.api;

import app.search.api.model.SearchResult;

public interface ItemListener {
    void onItem(SearchResult item);

    void onError(String error);
}
