/*
 * Keeps the latest non-null SearchResults as a SearchResult and passes it to the GroupListener's
 * onGroup when the stream completes, or the localized error message on failure. Null emissions are
 * skipped, so onGroup gets null if nothing else arrived.
 */
package app.search.subscriber;

import app.search.api.GroupListener;
import app.search.api.model.SearchResult;

import velvitro.reader.search.model.network.data.SearchResults;

public class ItemSelectSubscriber implements rx.Observer<SearchResults> {

    private SearchResult result;
    private GroupListener listener;

    public ItemSelectSubscriber(GroupListener groupListener) {
        this.listener = groupListener;
    }


    @Override
    public void onNext(SearchResults searchResults) {
        if (searchResults != null){
            this.result = new SearchResult(searchResults);
        }
    }

    @Override
    public void onCompleted() {
        this.listener.onGroup(this.result);
    }

    @Override
    public void onError(Throwable e) {
        this.listener.onError(e.getLocalizedMessage());
    }
}
