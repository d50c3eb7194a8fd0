/*
 * Issues the review network requests: deleting a review, posting a rating, a vote or a comment.
 * Each request observes on the Android main thread, so its subscriber runs there and reports to
 * the given ReviewCallback, directly or through RatingCallback or RecordObserver. Ratings and
 * votes read the current user id from AppPreferences, while postComment takes it as an argument.
 */
package review.contract;

import app.catalog.callbacks.RecordObserver;
import review.data.rating.RatingCallback;

import java.util.HashMap;
import java.util.Map;

import rx.SingleSubscriber;

import velvitro.reader.record.model.network.RecordApi;
import velvitro.reader.record.model.network.response.ReviewResponse;
import velvitro.reader.utils.AppPreferences;

public class ReviewRepository {

    private final RecordApi recordApi;

    public ReviewRepository() {
        recordApi = new RecordApi();
    }

    public void deleteReview(String reviewId, final ReviewCallback callback) {
        recordApi.getRecordServices().deleteReview(reviewId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ReviewResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(ReviewResponse reviewResponse) {
                        callback.onReviewDeleted(reviewResponse);
                    }
                });
    }

    public void postRating(String resourceId, String synopsis, boolean isRating, int valoration, final ReviewCallback callback) {
        // an empty comment that is not a rating is sent as library id + user id
        synopsis = synopsis.isEmpty() && !isRating
                ? AppPreferences.getInstance().getLibraryId() + AppPreferences.getInstance().getUserId()
                : synopsis;

        // Trace: a physical record arrives with isRating true and an empty synopsis, which is sent
        // unchanged; a non-rating with an empty synopsis sends the substituted value instead.
        recordApi.getReviewServices().postRecordRating(resourceId, AppPreferences.getInstance().getUserId(), valoration, synopsis)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RatingCallback(callback));
    }

    public void postVote(String id, String commentId, boolean vote, ReviewCallback callback) {
        Map<String, String> voteParams = new HashMap<>();
        voteParams.put("userid", AppPreferences.getInstance().getUserId());
        // The flag is sent as the string "true" or "false" next to the user id.
        voteParams.put("like", String.valueOf(vote));
        recordApi.getReviewServices().postVote(id, commentId, voteParams)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RecordObserver(callback));
    }

    public void postComment(String id, String userId, String comment, final ReviewCallback callback) {
        Map<String, String> reviewParams = new HashMap<>();
        // This key is "userId", unlike the "userid" key used for votes.
        reviewParams.put("userId", userId);
        reviewParams.put("comment", comment);
        recordApi.getRecordServices().postReview(id, reviewParams)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RecordObserver(callback));
    }
}
