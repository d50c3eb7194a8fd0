/*
 * Callback contract for a group search: onGroup receives a SearchResult, onError receives a
 * message string.
 */
package app.search.api;

import app.search.api.model.SearchResult;

public interface GroupListener {
    void onGroup(SearchResult group);

    void onError(String error);
}
