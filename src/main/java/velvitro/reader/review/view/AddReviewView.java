/*
 * Callbacks through which the add-review screen, AddReviewActivity, receives loading state,
 * results and errors; only some of them are acted on there.
 */
package velvitro.reader.review.view;

import java.util.List;

import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewEntry;

public interface AddReviewView {

    void onDataCleared();

    void onLoadSucceeded();

    void onReviewUpdated(ReviewEntry comment);

    /**
     * AddReviewActivity also calls this itself, with an empty entry, once the pending-approval
     * dialog is accepted.
     */
    void onReviewSubmitted(ReviewEntry reviewEntry);

    void hideLoading();

    void showLoading();

    void onRatingSaved(RecordRating record);

    void onReviewsLoaded(List<ReviewEntry> comments);

    void onTermsChanged(String text, boolean checked);

    void onNetworkError();

    void onRequestFailed();

    void onPendingApproval();
}
