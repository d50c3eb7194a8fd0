/*
 * Converts the latest emitted SearchResults into a SearchResult and hands it to the ItemListener's
 * onItem on completion; errors forward only the localized message, and with no emission onItem
 * gets null.
 */
package app.search.subscriber;

import app.search.api.ItemListener;
import app.search.api.model.SearchResult;

import velvitro.reader.search.model.network.data.SearchResults;

public class ItemLoadSubscriber implements rx.Observer<SearchResults> {

    private SearchResult result;
    private ItemListener listener;

    public ItemLoadSubscriber(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(SearchResults searchResults) {
        this.result = new SearchResult(searchResults);
    }

    @Override
    public void onCompleted() {
        this.listener.onItem(this.result);
    }

    @Override
    public void onError(Throwable e) {
        this.listener.onError(e.getLocalizedMessage());
    }
}
