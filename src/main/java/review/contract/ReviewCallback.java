/*
 * Result callbacks for review requests: messages, success, failure, and the responses for a
 * deleted or posted review and loaded ratings.
 */
package review.contract;

import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewResponse;

public interface ReviewCallback {
    void showMessage(String message);

    void onSuccess();

    void onReviewDeleted(ReviewResponse response);

    void onError(Throwable e);

    void onReviewPosted(ReviewResponse response);

    void onReviewsLoaded(RecordRating recordRating);
}
