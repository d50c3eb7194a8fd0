/*
 * Callback contract for a record load: onRecord receives a SearchResult, onError receives a
 * message string.
 */
package app.search.api;

import app.search.api.model.SearchResult;

public interface RecordListener {
    void onRecord(SearchResult item);

    void onError(String error);
}
