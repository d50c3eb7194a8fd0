/*
 * Callbacks for a review row's added comment and its like or dislike vote.
 */
package review.adapter;

import velvitro.reader.record.model.network.response.ReviewEntry;

public interface ReviewView {
    void onCommentAdded(ReviewEntry commentEntity);

    void onCommentVoted(ReviewEntry comment, boolean like);
}
