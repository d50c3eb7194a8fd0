/*
 * Adapts a rating request result to ReviewCallback: a loaded RecordRating goes to onReviewsLoaded,
 * and a failure is passed on as onSuccess, without the throwable.
 */
package review.data.rating;

import review.contract.ReviewCallback;

import rx.SingleSubscriber;

import velvitro.reader.record.model.network.response.RecordRating;

public class RatingCallback extends SingleSubscriber<RecordRating> {

    private ReviewCallback callback;

    public RatingCallback(ReviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        callback.onSuccess();
    }

    @Override
    public void onSuccess(RecordRating recordRating) {
        callback.onReviewsLoaded(recordRating);
    }
}
