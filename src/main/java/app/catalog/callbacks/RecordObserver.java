/*
 * Forwards the outcome of posting a review to a ReviewCallback: the response goes to
 * onReviewPosted, and an error's localized message, which may be null, goes to showMessage.
 */
package app.catalog.callbacks;

import review.contract.ReviewCallback;
import rx.SingleSubscriber;
import velvitro.reader.record.model.network.response.ReviewResponse;

public class RecordObserver extends SingleSubscriber<ReviewResponse> {


    private ReviewCallback recordRepo;

    public RecordObserver(ReviewCallback recordRepo) {
        super();
        this.recordRepo = recordRepo;
    }

    @Override
    public void onError(Throwable ex) {
        recordRepo.showMessage(ex.getLocalizedMessage());
    }

    @Override
    public void onSuccess(ReviewResponse reviewResponse) {
        recordRepo.onReviewPosted(reviewResponse);
    }


}
