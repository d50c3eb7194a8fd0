package app.catalog.callbacks;

import review.contract.ReviewCallback;
import m.j_2;
import velvitro.reader.record.model.network.response.ReviewResponse;

public class RecordObserver extends j_2<ReviewResponse> {


    private ReviewCallback recordRepo;

    public RecordObserver(ReviewCallback recordRepo) {
        super();
        this.recordRepo = recordRepo;
    }

    @Override
    public void b(Throwable ex) {
        recordRepo.showMessage(ex.getLocalizedMessage());
    }

    @Override
    public void c(ReviewResponse reviewResponse) {
        recordRepo.onReviewPosted(reviewResponse);
    }


}
