/*
 * Declares the outcomes a suggestion operation can report: a failure, search results, a single
 * suggestion, a success message or a Boolean update, the last two keyed by record id.
 */
package app.suggest.net;

import velvitro.reader.search.model.network.data.SearchResults;
import velvitro.reader.cyraVel.model.network.suggestion.CyraVelEntity;

public interface SuggestionCallback {
    void onFailure(Throwable error);

    void onSearchResult(SearchResults results);

    void onSuggestion(CyraVelEntity suggest);

    void onSuccess(String recordId, String message);

    void onUpdate(String recordId, Boolean result);
}
