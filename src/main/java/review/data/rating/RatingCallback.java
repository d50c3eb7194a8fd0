package review.data.rating;

import review.contract.ReviewCallback;

import m.j_2;

import velvitro.reader.record.model.network.response.RecordRating;

public class RatingCallback extends j_2<RecordRating> {

    private ReviewCallback callback;

    public RatingCallback(ReviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b(Throwable e) {
        callback.onSuccess();
    }

    @Override
    public void c(RecordRating recordRating) {
        callback.onReviewsLoaded(recordRating);
    }
}
