/*
 * Gathers the suggestions from every emitted list into SearchFilterPart items and delivers the
 * whole collection to the SubjectListener once the stream completes; failures forward only the
 * localized message.
 */
package app.search.subscriber;

import app.search.api.SubjectListener;
import app.search.api.model.SearchFilterPart;

import velvitro.reader.search.model.network.data.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

public class FacetItemListSubscriber implements rx.Observer<List<SearchSuggestion>> {

    /**
     * Accumulates across onNext calls and is never cleared, so an empty stream delivers an empty
     * list; null lists and null entries are skipped.
     */
    private List<SearchFilterPart> items= new ArrayList<>();
    private SubjectListener listener;

    public FacetItemListSubscriber(SubjectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(List<SearchSuggestion> items) {
        if (items != null) {
            for (SearchSuggestion item :items) {
                if (item != null)
                    this.items.add(new SearchFilterPart(item));
            }
        }
    }

    @Override
    public void onCompleted() {
        this.listener.onSubjects(this.items);
    }

    @Override
    public void onError(Throwable e) {
        this.listener.onError(e.getLocalizedMessage());
    }
}
