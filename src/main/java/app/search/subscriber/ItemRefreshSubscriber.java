/*
 * Keeps the latest non-null SearchResults as a SearchResult and passes it to the RecordListener's
 * onRecord when the stream completes, or the localized error message on failure. Null emissions
 * are skipped, so onRecord gets null if nothing else arrived.
 */
package app.search.subscriber;

import app.search.api.RecordListener;
import app.search.api.model.SearchResult;

import velvitro.reader.search.model.network.data.SearchResults;

public class ItemRefreshSubscriber implements rx.Observer<SearchResults> {

    private SearchResult result;
    private RecordListener listener;

    public ItemRefreshSubscriber(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(SearchResults searchResults) {
        if (searchResults != null) {
            this.result = new SearchResult(searchResults);
        }
    }

    @Override
    public void onCompleted() {
        this.listener.onRecord(this.result);
    }

    @Override
    public void onError(Throwable e) {
        this.listener.onError(e.getLocalizedMessage());
    }
}
