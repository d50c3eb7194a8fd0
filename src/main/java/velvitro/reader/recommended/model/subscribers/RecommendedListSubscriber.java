/*
 * Receives the filtered recommendation list and merges it into the recommended-item store of App's
 * database. When both the list and the store are empty it tells the listener to show the empty
 * state. Otherwise it inserts each item whose record id is not yet stored, converted to the
 * store's item type. onLoaded follows in both cases, and errors reach the listener as their
 * localized message.
 */
package velvitro.reader.recommended.model.subscribers;

import app.recommended.store.RecommendedCallback;
import app.recommended.store.db.RecommendedDao;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.recommended.model.network.response.RecommendedItem;

import rx.SingleSubscriber;

public class RecommendedListSubscriber extends SingleSubscriber<List<RecommendedItem>> {

    private final RecommendedCallback listener;
    private RecommendedDao checkoutCache;

    public RecommendedListSubscriber(RecommendedCallback listener) {
        this.listener = listener;
        this.checkoutCache = App.getDatabase().recommendedDao();
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.showError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onSuccess(List<RecommendedItem> recommendedList) {
        // The empty state needs both sides empty: an empty list with stored items still leads to
        // onLoaded.
        if (recommendedList.isEmpty() && checkoutCache.getAll().isEmpty()) {
            listener.showEmpty();
        } else {
            for (RecommendedItem recommendedItem : recommendedList) {
                // Matching is by record id, so an already stored item is neither duplicated nor
                // replaced.
                if (checkoutCache.findByRecordId(recommendedItem.getRecordId()) == null) {
                    checkoutCache.insert(new app.recommended.store.db.RecommendedItem(recommendedItem));
                }
            }
        }
        if (listener != null) {
            listener.onLoaded();
        }
    }
}
