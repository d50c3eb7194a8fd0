/*
 * Drives adding, rating, voting on and deleting reviews: user actions become ReviewRepository
 * calls with this presenter as the ReviewCallback, and results become calls on AddReviewView.
 * submitRating can start two independent requests, a rating and a comment. A posted comment that
 * is not pending goes through loadGamification, which fetches badge colours for the distinct
 * author ids into the shared badges map before showReviews wraps each entry with its badge. The
 * adapter is created lazily by getAdapter and given to its view holders.
 */
package review.presenter;

import android.util.Pair;

import app.search.model.RecordItem;
import app.gamification.network.FieldChangeListener;
import app.gamification.network.GamificationRepository;
import review.contract.ReviewCallback;
import review.contract.ReviewRepository;
import review.adapter.ReviewAdapter;
import review.adapter.ReviewView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import velvitro.reader.gamification.model.network.dto.PictureColor;
import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewEntry;
import velvitro.reader.record.model.network.response.ReviewResponse;
import velvitro.reader.review.view.AddReviewView;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class ReviewPresenter implements ReviewCallback, ReviewView {

    private final ReviewRepository reviewRepository;
    private final GamificationRepository gamificationRepository = new GamificationRepository();
    private final AddReviewView view;
    private ReviewAdapter adapter;
    /**
     * Replaced on every loadGamification call and read by showReviews; authors without a loaded
     * colour get null.
     */
    private HashMap<String, PictureColor> badges;
    /**
     * Record under review; votes and posted reviews use its id, and postRating replaces it.
     */
    private RecordItem review;

    public ReviewPresenter(AddReviewView view, RecordItem review) {
        this.view = view;
        this.review = review;
        reviewRepository = new ReviewRepository();
    }

    private void postComment(String idRecord, String userId, String comment) {
        if (view != null) {
            view.showLoading();
        }
        AnalyticsHelper.getInstance().logEvent("EVENT_NEW_COMMENT");
        reviewRepository.postComment(idRecord, userId, comment, this);
    }

    private boolean containsCurrentUser(List<String> userVoted) {
        String currentUserName = AppPreferences.getInstance().getUserId();

        // Compared against the stored user id; an empty list gives false.
        for (String user : userVoted) {
            if (user.equals(currentUserName)) {
                return true;
            }
        }
        return false;
    }

    private void postRating(int valoration, RecordItem review) {
        this.review = review;
        if (view != null) {
            view.showLoading();
        }

        // Physical records post a rating with an empty synopsis; others send their synopsis, which
        // the repository replaces when empty.
        boolean isRating = this.review.getCacheKey() != null && this.review.getCacheKey().isPhysical();
        String synopsis = isRating ? "" : this.review.getSynopsis();

        AnalyticsHelper.getInstance().logEvent("EVENT_NEW_RATING");
        reviewRepository.postRating(this.review.getRecordId(), synopsis, isRating, valoration, this);
    }

    private void showReviews(List<ReviewEntry> response, boolean scrollFirst) {
        List<ReviewEntry> finalList = new ArrayList<>();
        for (ReviewEntry entry : response) {
            finalList.add(new ReviewEntry(entry, badges.get(entry.getUserId())));
        }

        // With scrollFirst only the first entry is passed on, so the list must not be empty;
        // onReviewPosted passes exactly one entry.
        if (scrollFirst) {
            view.hideLoading();
            view.onReviewSubmitted(finalList.get(0));
        } else view.onReviewsLoaded(finalList);
    }

    @Override
    public void showMessage(String message) {
        view.onDataCleared();
    }

    @Override
    public void onSuccess() {
        view.onDataCleared();
    }

    @Override
    public void onReviewDeleted(ReviewResponse response) {
        // The adapter is created only in getAdapter, so that must have run before a delete result
        // arrives; the view then gets the removed id and whether the list is now empty.
        adapter.removeComment(response.getReviewId());
        view.onTermsChanged(response.getReviewId(), adapter.getComments().isEmpty());
    }

    @Override
    public void onCommentAdded(ReviewEntry commentEntity) {
        view.onReviewUpdated(commentEntity);
    }

    @Override
    public void onError(Throwable e) {
        view.onLoadSucceeded();
    }

    @Override
    public void onReviewPosted(ReviewResponse response) {
        // PENDING only notifies the view; any other status is wrapped with the record id and shown
        // as the first entry once badges load.
        if (response.getStatus().equals("PENDING")) {
            view.onPendingApproval();
        } else {
            ArrayList<ReviewEntry> item = new ArrayList<>();
            item.add(new ReviewEntry(response, review.getRecordId()));
            loadGamification(item, true);
        }
    }

    @Override
    public void onCommentVoted(ReviewEntry comment, boolean like) {
        // Votes are refused on the user's own comment and on comments whose voter list already
        // holds the user id, each reported through a different view call.
        if (comment.getUserId().equals(AppPreferences.getInstance().getUserId())) {
            view.onNetworkError();
        } else if (containsCurrentUser(comment.getUserVoted())) {
            view.onRequestFailed();
        } else {
            view.showLoading();
            if (like) AnalyticsHelper.getInstance().logEvent("EVENT_LIKE_COMMENT");
            else AnalyticsHelper.getInstance().logEvent("EVENT_DISLIKE_COMMENT");
            reviewRepository.postVote(review.getRecordId(), comment.getReviewId(), like, this);
        }
    }

    @Override
    public void onReviewsLoaded(RecordRating response) {
        view.hideLoading();
        view.onRatingSaved(response);
    }

    public ReviewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ReviewAdapter(this);
        }
        return adapter;
    }

    public void loadGamification(final List<ReviewEntry> entries, final boolean scrollFirst) {
        List<String> listId = new ArrayList<>();
        for (ReviewEntry review : entries) {
            listId.add(review.getUserId());
        }

        // The HashSet drops repeated user ids, e.g. authors [a, b, a] become one request for a and
        // b, in no fixed order.
        HashSet<String> hashSet = new HashSet<>(listId);
        listId.clear();
        listId.addAll(hashSet);

        // A fresh map per call means colours from an earlier call are not reused.
        badges = new HashMap<>();

        gamificationRepository
                .loadUserColors(listId, new FieldChangeListener() {
                    @Override
                    public void onColorsLoaded(List<Pair<String, PictureColor>> colorMap) {
                        for (Pair<String, PictureColor> result : colorMap) {
                            badges.put(result.first, result.second);
                        }
                        showReviews(entries, scrollFirst);
                    }

                    // On failure the entries are still shown, each with a null badge.
                    @Override
                    public void onError(String message) {
                        showReviews(entries, scrollFirst);
                    }
                });
    }

    public void deleteComment(ReviewEntry commentEntity) {
        AnalyticsHelper.getInstance().logEvent("EVENT_DELETE_COMMENT");
        view.showLoading();
        reviewRepository.deleteReview(commentEntity.getReviewId(), this);
    }

    public void submitRating(int valoration, String synopsis) {
        // Ratings 1 to 5 log a star-specific event; other positive values post without it, and
        // zero or below posts no rating.
        if (valoration > 0) {
            switch (valoration) {
                case 1:
                    AnalyticsHelper.getInstance().logEvent("EVENT_ADD_RATING_ONE_STAR");
                    break;
                case 2:
                    AnalyticsHelper.getInstance().logEvent("EVENT_ADD_RATING_TWO_STAR");
                    break;
                case 3:
                    AnalyticsHelper.getInstance().logEvent("EVENT_ADD_RATING_THREE_STAR");
                    break;
                case 4:
                    AnalyticsHelper.getInstance().logEvent("EVENT_ADD_RATING_FOUR_STAR");
                    break;
                case 5:
                    AnalyticsHelper.getInstance().logEvent("EVENT_ADD_RATING_FIVE_STAR");
                    break;
            }
            postRating(valoration, review);
        }
        // Only an empty synopsis or exactly one space is skipped; two spaces would still be
        // posted.
        if (!synopsis.isEmpty() && !synopsis.equals(" ")) {
            postComment(review.getRecordId(), AppPreferences.getInstance().getUserId(), synopsis);
        }
    }

    public void updateComment(ReviewEntry comment) {
        getAdapter().updateComment(comment);
    }
}
