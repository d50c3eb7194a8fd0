/*
 * Keeps the latest non-null SearchResults as a SearchResult and delivers it to the ResultListener
 * on completion, or the error's localized message on failure. A null emission keeps the earlier
 * result, and with no result onResult gets null.
 */
package app.search.subscriber;

import app.search.api.ResultListener;
import app.search.api.model.SearchResult;

import velvitro.reader.search.model.network.data.SearchResults;

public class DetailLoadSubscriber implements rx.Observer<SearchResults> {

    private SearchResult result;
    private ResultListener listener;

    public DetailLoadSubscriber(ResultListener listener) {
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
        listener.onResult(this.result);
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(e.getLocalizedMessage());
    }
}
