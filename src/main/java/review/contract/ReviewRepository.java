package review.contract;

import app.catalog.callbacks.RecordObserver;
import review.data.rating.RatingCallback;

import java.util.HashMap;
import java.util.Map;

import m.j_2;

import velvitro.reader.record.model.network.RecordApi;
import velvitro.reader.record.model.network.response.ReviewResponse;
import velvitro.reader.utils.AppPreferences;

public class ReviewRepository {

    private final RecordApi recordApi;

    public ReviewRepository() {
        recordApi = new RecordApi();
    }

    public void deleteReview2(String reviewId, final ReviewCallback callback) {
        recordApi.getRecordServices().deleteReview(reviewId)
                .l(m.m.b.a.c())
                .r(new j_2<ReviewResponse>() {
                    @Override
                    public void b(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void c(ReviewResponse reviewResponse) {
                        callback.onReviewDeleted(reviewResponse);
                    }
                });
    }

    public void postRating(String resourceId, String synopsis, boolean isRating, int valoration, final ReviewCallback callback) {
        // an empty comment that is not a rating is sent as library id + user id
        synopsis = synopsis.isEmpty() && !isRating
                ? AppPreferences.getInstance().getLibraryId() + AppPreferences.getInstance().getUserId()
                : synopsis;

        recordApi.getReviewServices().postRecordRating(resourceId, AppPreferences.getInstance().getUserId(), valoration, synopsis)
                .l(m.m.b.a.c())
                .r(new RatingCallback(callback));
    }

    public void postVote2(String id, String commentId, boolean vote, ReviewCallback callback) {
        Map<String, String> voteParams = new HashMap<>();
        voteParams.put("userid", AppPreferences.getInstance().getUserId());
        voteParams.put("like", String.valueOf(vote));
        recordApi.getReviewServices().postVote(id, commentId, voteParams)
                .l(m.m.b.a.c())
                .r(new RecordObserver(callback));
    }

    public void postComment(String id, String userId, String comment, final ReviewCallback callback) {
        Map<String, String> reviewParams = new HashMap<>();
        reviewParams.put("userId", userId);
        reviewParams.put("comment", comment);
        recordApi.getRecordServices().postReview(id, reviewParams)
                .l(m.m.b.a.c())
                .r(new RecordObserver(callback));
    }
}
