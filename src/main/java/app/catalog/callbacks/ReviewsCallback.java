/*
 * Passes a list of ReviewResponse results from an RxJava 1 Single to the ActionListener's
 * onRelatedLoaded. A failure is turned into an empty list, so the listener gets a list in both
 * cases and cannot tell a failure from "no reviews".
 */
package app.catalog.callbacks;

import java.util.List;

import velvitro.reader.record.model.network.response.ReviewResponse;
import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import rx.SingleSubscriber;

/** Comments (reviews) of a record. */
public class ReviewsCallback extends SingleSubscriber<List<ReviewResponse>> {

    private final ActionListener listener;

    public ReviewsCallback(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<ReviewResponse> result) {
        listener.onRelatedLoaded(result);
    }

    @Override
    public void onError(Throwable error) {
        // A new empty list stands for failure; the error is dropped.
        listener.onRelatedLoaded(new java.util.ArrayList<>());
    }
}
