/*
 * Passes a RecordRating result from an RxJava 1 Single to the ActionListener's onLibraryLoaded. A
 * failed request sends null to the same method, so null stands for "no rating".
 */
package app.catalog.callbacks;

import velvitro.reader.record.model.network.response.RecordRating;
import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import rx.SingleSubscriber;

/** Rating of a record. */
public class RatingCallback extends SingleSubscriber<RecordRating> {

    private final ActionListener listener;

    public RatingCallback(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RecordRating result) {
        listener.onLibraryLoaded(result);
    }

    @Override
    public void onError(Throwable error) {
        // The error is dropped; only the null value tells the listener that the request failed.
        listener.onLibraryLoaded(null);
    }
}
