/*
 * Observer that turns each emitted SearchResults into a SearchResult, keeping only the latest, and
 * hands it to the DetailListener when the stream completes; errors forward only the localized
 * message. With no emission, onDetail receives null.
 */
package app.search.subscriber;

import app.search.api.DetailListener;
import app.search.api.model.SearchResult;

import velvitro.reader.search.model.network.data.SearchResults;

public class DetailJumpSubscriber implements rx.Observer<SearchResults> {

    private SearchResult result;
    private DetailListener listener;

    public DetailJumpSubscriber(DetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(SearchResults searchResults) {
        this.result = new SearchResult(searchResults);
    }

    @Override
    public void onCompleted() {
        this.listener.onDetail(this.result);
    }

    @Override
    public void onError(Throwable e) {
        this.listener.onError(e.getLocalizedMessage());
    }
}
