/*
 * Groups the record screen's server calls behind one object. Most request methods build a call
 * through RecordApi, move the result to the Android main thread and hand it to a callback class or
 * straight to an ActionListener. loadRecordAndAvailability drives the main flow. It fetches the
 * record and its availability together, then fans out through handleRecordDetails to
 * physical-resource, rating, recommendation and visit-tracking calls. Only recommendation
 * subscriptions go into the shared list, so unsubscribeAll cancels just those. The
 * visit-registration calls are fire-and-forget.
 */
package app.feature.record.data;

import velvitro.reader_kotlin.data.database.model.Holds;
import app.loan.CheckoutSubscriber;
import app.catalog.callbacks.AuthorRecordsCallback;
import app.catalog.callbacks.AvailabilityIssueCallback;
import app.catalog.callbacks.CancelHoldObserver;
import app.catalog.callbacks.ExternalLinkCallback;
import app.catalog.callbacks.FavoriteAddObserver;
import app.catalog.callbacks.FavoriteListObserver;
import app.catalog.callbacks.HoldCallback;
import app.catalog.callbacks.PhysicalResourceCallback;
import app.catalog.callbacks.PreviewCallback;
import app.catalog.callbacks.RatingCallback;
import app.catalog.callbacks.RecommendationCallback;
import app.catalog.callbacks.ReviewsCallback;
import app.search.model.RecordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscription;

import velvitro.reader.base.view.App;
import velvitro.reader.domain.u.AuthorInfo;
import velvitro.reader.domain.u.FollowedAuthor;
import velvitro.reader.library.model.network.LoanRepository;
import velvitro.reader.record.model.network.RecordApi;
import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.request.RecordRecommendationType;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader_kotlin.data.server.followed.FollowedAuthorResponse;

public class RecordRepository {

    /**
     * Single entry point for the record, holds and favourites services and for the checkout and
     * hold requests.
     */
    private RecordApi api;
    /**
     * Holds only the subscriptions added by loadRecommendationsForUser and
     * loadRecordRecommendations, so these are the only ones unsubscribeAll can cancel.
     */
    private List<Subscription> subscriptions;

    public RecordRepository() {
        api = new RecordApi();
        subscriptions = new ArrayList<>();
    }

    /**
     * Reports a record view with its title and the screen it came from. Both handlers are empty,
     * so the response is ignored and a failure is swallowed instead of reaching RxJava's
     * missing-error-handler path.
     */
    private void registerRecordVisit(String recordId, String recordTitle, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("title", recordTitle);
        params.put("from", source);
        api.getRecordServices().postRegisterRecordVisit(recordId, params).subscribe(response -> { }, error -> { });
    }

    /**
     * A failed request turns into an empty Availability. This lets the zip in
     * loadRecordAndAvailability still emit the record when only the availability call fails.
     */
    private rx.Single<Availability> getRecordAvailability(String recordId) {
        return api.getRecordServices().getRecordAvailability(recordId, AppPreferences.getInstance().getUserId()).onErrorReturn(e -> new Availability());
    }

    /**
     * The type's value is sent with the request, and the same type goes to RecommendationCallback
     * along with the listener. The subscription is tracked for unsubscribeAll.
     */
    public void loadRecommendationsForUser(String recordId, RecordRecommendationType type, ActionListener callback) {
        subscriptions.add(api.getRecordServices().getRecordRecomendationUser(recordId, type.getValue()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RecommendationCallback(callback, type)));
    }

    /**
     * Creates a fresh LoanRepository on each call. This subscription is not tracked, so
     * unsubscribeAll does not cancel it.
     */
    public void loadLibraryRecord(String recordId, ActionListener listener) {
        LoanRepository loanRepository = new LoanRepository();
        loanRepository.getImageStreams(recordId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AuthorRecordsCallback(recordId, listener));
    }

    /**
     * A null or empty id is sent as "0", and any error becomes an empty RecordDetail instead of an
     * error signal. Callers detect failure by checking the returned record id, as
     * loadRecordAndAvailability does.
     */
    public rx.Single<RecordDetail> getRecord(String recordId) {
        String recordIdWithDefaultId = (recordId == null || recordId.isEmpty()) ? "0" : recordId;
        return api.getRecordServices().getRecord(recordIdWithDefaultId).onErrorReturn(e -> new RecordDetail());
    }

    public void loadReviews(String recordId, ActionListener callback) {
        api.getRecordServices().getReviews(recordId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReviewsCallback(callback));
    }

    public void unfollowAuthor(
            String patronId,
            String authorId,
            final UnfollowAuthorCallback callback) {

        api.getRecordServices()
                .postUnFollowAuthor(patronId, authorId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<FollowedAuthorResponse>>() {
                                      @Override
                                      public void onError(Throwable e) {
                                          callback.onError(e);
                                      }

                                      @Override
                                      public void onSuccess(List<FollowedAuthorResponse> data) {
                                          // The response list must hold at least one entry; only
                                          // the first one is turned into the FollowedAuthor passed
                                          // to the callback.
                                          FollowedAuthor followedAuthor = new FollowedAuthor(
                                                  data.get(0).getFollowDate(),
                                                  new AuthorInfo(data.get(0).getAuthor()));
                                          callback.onUnfollowed(followedAuthor);
                                      }
                                  }
                );
    }

    /**
     * Reads a flag from the stored configuration; no request is made.
     */
    public boolean isAccountEnabled() {
        return AppPreferences.getInstance().getConfiguration().isShowSocialIcons();
    }

    /**
     * Skips null and already finished subscriptions, then replaces the list so the repository can
     * keep collecting new ones after the reset.
     */
    public void unsubscribeAll() {
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscriptions = new ArrayList<>();
    }

    public void cancelHold(String recordId, ActionListener listener) {
        // The hold's server id comes from the local database, looked up by record id on the
        // calling thread.
        Holds book = App.getDatabase().getHoldDao().getHold(recordId);
        if (book != null) {
            api.getHoldsServices().cancelHold(book.getId()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CancelHoldObserver(listener));
        } else {
            // With no local hold no request is sent, and the listener fails at once on the
            // caller's thread.
            listener.onRequestFailed();
        }
    }

    public void loadExternalLink(String recordId, ActionListener listener) {
        api.getRecordServices().getExternalLink(recordId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ExternalLinkCallback(listener));
    }

    public void loadPhysicalResource(String recordId, ActionListener listener) {
        api.getRecordServices().getPhysicalReource(recordId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PhysicalResourceCallback(listener));
    }

    /**
     * Fire-and-forget like registerRecordVisit; registerImageVisit below works the same way
     * against the image endpoint.
     */
    public void registerExternalVisit(String recordId, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        api.getRecordServices().postRegisterRecordExternal(recordId, params).subscribe(response -> { }, error -> { });
    }

    public void registerImageVisit(String recordId, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        api.getRecordServices().postRegisterRecordImage(recordId, params).subscribe(response -> { }, error -> { });
    }

    public void addFavorite(String recordId, ActionListener listener) {
        // The body carries only the record id as resourceId; the user id is passed as a separate
        // argument.
        Map<String, String> body = new HashMap<>();
        body.put("resourceId", recordId);
        api.getFavoritesServices().postFavorite(AppPreferences.getInstance().getUserId(), body).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FavoriteAddObserver(listener));
    }

    public void loadRecordAndAvailability(String recordId, String source, ActionListener callback) {
        // Waits for both requests. Each one maps its errors to an empty object, so the zip emits a
        // single pair instead of failing when one call fails.
        Observable.zip(getRecord(recordId).toObservable(), getRecordAvailability(recordId).toObservable(), (r, a) -> new Object[]{r, a})
                .delay(150, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    RecordDetail recordDetail = (RecordDetail) result[0];
                    // A record counts as found only when its id is non-empty. In that case
                    // onRecordLoaded fires before onDetailsLoaded, and both come before any
                    // follow-up request.
                    if ((recordDetail != null) && (recordDetail.getRecordId() != null) && (!recordDetail.getRecordId().isEmpty())) {
                        callback.onRecordLoaded(recordDetail);
                        callback.onDetailsLoaded((Availability) result[1], true);
                        return Observable.just(recordDetail);
                    }
                    // null marks a missing record for handleRecordDetails, which then reports the
                    // unavailable state.
                    return Observable.just(null);
                })
                .delay(150, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(recordDetail -> handleRecordDetails(callback, recordId, source, recordDetail))
                .subscribe();
    }

    /**
     * For a missing record it calls onRecordUnavailable and still loads the physical resource and
     * the also-viewed and also-bought lists, using the requested id. For a found record it uses
     * the record's own id, chooses a rating request and registers the visit with the given source.
     * In both branches, general recommendations are requested only when configuration access is
     * granted.
     */
    private Observable handleRecordDetails(ActionListener callback, String recordId, String source, RecordDetail recordDetail) {
        if (recordDetail == null) {
            callback.onRecordUnavailable();
            loadPhysicalResource(recordId, callback);
            if (AppPreferences.getInstance().isConfigurationAccessGranted()) {
                loadRecordRecommendations(RecordRecommendationType.RECOMMENDATIONS, callback);
            }
            loadRecommendationsForUser(recordId, RecordRecommendationType.ALSO_VIEWED, callback);
            loadRecommendationsForUser(recordId, RecordRecommendationType.ALSO_BOUGHT, callback);
        } else {
            if (recordDetail.isPhysical()) {
                loadPhysicalResource(recordId, callback);
            }
            // A non-empty learning experience id selects the rating call without ISBN. Otherwise
            // rateRecord runs, and it needs a non-null ISBN.
            boolean ratedRecord = recordDetail.getLearningExperienceId() != null && !recordDetail.getLearningExperienceId().isEmpty();
            if (ratedRecord) {
                rateRecordWithoutIsbn(recordDetail.getRecordId(), callback);
            } else {
                rateRecord(recordDetail.getRecordId(), recordDetail.getIsbn(), callback);
            }
            if (AppPreferences.getInstance().isConfigurationAccessGranted()) {
                loadRecordRecommendations(RecordRecommendationType.RECOMMENDATIONS, callback);
            }
            loadRecommendationsForUser(recordDetail.getRecordId(), RecordRecommendationType.ALSO_VIEWED, callback);
            loadRecommendationsForUser(recordDetail.getRecordId(), RecordRecommendationType.ALSO_BOUGHT, callback);
            // Only a found record registers a visit; the missing-record branch does not.
            registerRecordVisit(recordDetail.getRecordId(), recordDetail.getTitle(), source);
        }
        return null;
    }

    public void loadAvailabilityIssue(String recordId, String issueDate, ActionListener callback) {
        api.getRecordServices().getRecordAvailabilityIssue(recordId, issueDate).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AvailabilityIssueCallback(callback));
    }

    /**
     * The patron id and the record-screen source are always sent; issueDate is added only when it
     * is non-empty.
     */
    public void checkoutRecord(RecordItem recordItem, String issueDate, ActionListener callback) {
        Map params = new HashMap<>();
        params.put("patronId", AppPreferences.getInstance().getUserId());
        params.put("from", RecordSource.RECORD_SCREEN.getValue());
        if (issueDate != null && !issueDate.isEmpty()) {
            params.put("issueDate", issueDate);
        }
        // For a non-null callback, showOnLoanState runs before CheckoutSubscriber receives the
        // same response.
        api.getLibraryItems(recordItem.getRecordId(), params).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(response -> {
            if (callback != null) {
                callback.showOnLoanState();
            }
        }).subscribe(new CheckoutSubscriber(recordItem, callback));
    }

    public void removeFavoritesList(String favoriteId, ActionListener callback) {
        api.getFavoritesServices().deleteFavoritesList(AppPreferences.getInstance().getUserId(), favoriteId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FavoriteListObserver(callback));
    }

    public void followAuthor(
            String patronId,
            String authorId,
            final FollowAuthorCallback callback) {

        // Each successful response becomes a FollowedAuthor built from its follow date and its
        // author.
        api.getRecordServices().postFollowAuthor(patronId, authorId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<FollowedAuthorResponse>() {

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(FollowedAuthorResponse response) {
                AuthorInfo author = new AuthorInfo(response.getAuthor());
                FollowedAuthor followedAuthor = new FollowedAuthor(response.getFollowDate(), author);
                callback.onFollowed(followedAuthor);
            }
        });
    }

    /**
     * Builds the same parameters as checkoutRecord but sends a hold request for the given record
     * id.
     */
    public void placeHold(String recordId, String issueDate, ActionListener callback) {
        Map params = new HashMap<>();
        params.put("patronId", AppPreferences.getInstance().getUserId());
        params.put("from", RecordSource.RECORD_SCREEN.getValue());
        if (issueDate != null && !issueDate.isEmpty()) {
            params.put("issueDate", issueDate);
        }
        // For a non-null callback, onActionResult(CHECKOUT_HOLD) runs before HoldCallback handles
        // the response.
        api.getHoldItems(recordId, params).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(response -> {
            if (callback != null) {
                callback.onActionResult(ActionKind.CHECKOUT_HOLD);
            }
        }).subscribe(new HoldCallback(callback));
    }

    public void loadRecordPreview(String recordId, String folder, ActionListener callback) {
        // A null folder is sent as an empty string.
        String fileNameWithDefault = (folder == null) ? "" : folder;
        api.getRecordServices().getRecordPreview(recordId, fileNameWithDefault, RecordSource.RECORD_SCREEN.getValue())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PreviewCallback(callback));
    }

    public void rateRecord(String recordId, String isbn, ActionListener callback) {
        // An empty ISBN is replaced by the library id followed directly by the user id, so 12 and
        // 345 give 12345. isbn itself must not be null.
        String ratingId = isbn.isEmpty() ? AppPreferences.getInstance().getLibraryId() + AppPreferences.getInstance().getUserId() : isbn;
        api.getRecordServices().getRecordRating(recordId, ratingId, AppPreferences.getInstance().getUserId()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RatingCallback(callback));
    }

    public void rateRecordWithoutIsbn(String recordId, ActionListener callback) {
        api.getRecordServices().getRecordRatingWithoutISBN(recordId, AppPreferences.getInstance().getUserId()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RatingCallback(callback));
    }

    public void loadRecordRecommendations(RecordRecommendationType type, ActionListener callback) {
        // The request depends only on the current user id, not on any record. The type is only
        // handed to RecommendationCallback.
        subscriptions.add(api.getRecordServices().getRecordRecomendation(AppPreferences.getInstance().getUserId()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RecommendationCallback(callback, type)));
    }
}
