package app.feature.record.data;

import app.data.local.entity.BookEntity;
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

import m.e_2;
import m.j_2;
import m.l_2;

import velvitro.reader.base.view.App;
import velvitro.reader.domain.u.AuthorInfo;
import velvitro.reader.domain.u.FollowedAuthor;
import velvitro.reader.library.model.network.LoanRepository;
import velvitro.reader.record.model.network.RecordApi;
import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.request.RecordRecommendationType;
import velvitro.reader.record.model.network.type.RecordSource;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader_kotlin.data.server.followed.FollowedAuthorResponse;

public class RecordRepository {

    private RecordApi api;
    private List<l_2> subscriptions;

    public RecordRepository() {
        api = new RecordApi();
        subscriptions = new ArrayList<>();
    }

    private void registerRecordVisit(String recordId, String recordTitle, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("title", recordTitle);
        params.put("from", source);
        api.getRecordServices().postRegisterRecordVisit(recordId, params).p();
    }

    private m.i_2<Availability> getRecordAvailability2(String recordId) {
        return api.getRecordServices().getRecordAvailability(recordId, AppPreferences.getInstance().getUserId()).o(e -> new Availability());
    }

    public void loadRecommendationsForUser(String recordId, RecordRecommendationType type, ActionListener callback) {
        subscriptions.add(api.getRecordServices().getRecordRecomendationUser(recordId, type.getValue()).l(m.m.b.a.c()).r(new RecommendationCallback(callback, type)));
    }

    public void loadLibraryRecord(String recordId, ActionListener listener) {
        LoanRepository loanRepository = new LoanRepository();
        loanRepository.getImageStreams(recordId).l(m.m.b.a.c()).r(new AuthorRecordsCallback(recordId, listener));
    }

    public m.i_2<RecordDetail> getRecord2(String recordId) {
        String recordIdWithDefaultId = (recordId == null || recordId.isEmpty()) ? "0" : recordId;
        return api.getRecordServices().getRecord(recordIdWithDefaultId).o(e -> new RecordDetail());
    }

    public void loadReviews(String recordId, ActionListener callback) {
        api.getRecordServices().getReviews(recordId).l(m.m.b.a.c()).r(new ReviewsCallback(callback));
    }

    public void unfollowAuthor(
            String patronId,
            String authorId,
            final UnfollowAuthorCallback callback) {

        api.getRecordServices()
                .postUnFollowAuthor(patronId, authorId)
                .l(m.m.b.a.c()).r(new j_2<List<FollowedAuthorResponse>>() {
                                      @Override
                                      public void b(Throwable e) {
                                          callback.onError(e);
                                      }

                                      @Override
                                      public void c(List<FollowedAuthorResponse> data) {
                                          FollowedAuthor followedAuthor = new FollowedAuthor(
                                                  data.get(0).getFollowDate(),
                                                  new AuthorInfo(data.get(0).getAuthor()));
                                          callback.onUnfollowed(followedAuthor);
                                      }
                                  }
                );
    }

    public boolean isAccountEnabled() {
        return AppPreferences.getInstance().getConfiguration().isEnabled();
    }

    public void unsubscribeAll() {
        for (l_2 subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscriptions = new ArrayList<>();
    }

    public void cancelHold2(String recordId, ActionListener listener) {
        BookEntity book = App.getDatabase().getBookDao().findById(recordId);
        if (book != null) {
            api.getHoldsServices().cancelHold(book.getId()).l(m.m.b.a.c()).r(new CancelHoldObserver(listener));
        } else {
            listener.onBookNotFound();
        }
    }

    public void loadExternalLink(String recordId, ActionListener listener) {
        api.getRecordServices().getExternalLink(recordId).u(m.m.b.a.c()).r(new ExternalLinkCallback(listener));
    }

    public void loadPhysicalResource(String recordId, ActionListener listener) {
        api.getRecordServices().getPhysicalReource(recordId).l(m.m.b.a.c()).r(new PhysicalResourceCallback(listener));
    }

    public void registerExternalVisit(String recordId, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        api.getRecordServices().postRegisterRecordExternal(recordId, params).p();
    }

    public void registerImageVisit(String recordId, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        api.getRecordServices().postRegisterRecordImage(recordId, params).p();
    }

    public void addFavorite(String recordId, ActionListener listener) {
        Map<String, String> body = new HashMap<>();
        body.put("resourceId", recordId);
        api.getFavoritesServices().postFavorite(AppPreferences.getInstance().getUserId(), body).l(m.m.b.a.c()).r(new FavoriteAddObserver(listener));
    }

    public void loadRecordAndAvailability(String recordId, String source, ActionListener callback) {
        e_2.j0(getRecord2(recordId).w(), getRecordAvailability2(recordId).w(), (r, a) -> new Object[]{r, a})
                .h(150, TimeUnit.MILLISECONDS)
                .D(m.m.b.a.c())
                .q(result -> {
                    RecordDetail recordDetail = (RecordDetail) result[0];
                    if ((recordDetail != null) && (recordDetail.getRecordId() != null) && (!recordDetail.getRecordId().isEmpty())) {
                        callback.onRecordDetails(recordDetail);
                        callback.onAvailabilityLoaded((Availability) result[1], true);
                        return e_2.y(recordDetail);
                    }
                    return e_2.y(null);
                })
                .h(150, TimeUnit.MILLISECONDS)
                .D(m.m.b.a.c())
                .q(recordDetail -> handleRecordDetails(callback, recordId, source, recordDetail))
                .O();
    }

    private e_2 handleRecordDetails(ActionListener callback, String recordId, String source, RecordDetail recordDetail) {
        if (recordDetail == null) {
            callback.onNoRecordDetails();
            loadPhysicalResource(recordId, callback);
            if (AppPreferences.getInstance().isConfigurationAccessGranted()) {
                loadRecordRecommendations(RecordRecommendationType.RECOMMENDATIONS, callback);
            }
            loadRecommendationsForUser(recordId, RecordRecommendationType.ALSO_VIEWED, callback);
            loadRecommendationsForUser(recordId, RecordRecommendationType.ALSO_BOUGHT, callback);
        } else {
            if (recordDetail.isPhysicalResource()) {
                loadPhysicalResource(recordId, callback);
            }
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
            registerRecordVisit(recordDetail.getRecordId(), recordDetail.getTitle(), source);
        }
        return null;
    }

    public void loadAvailabilityIssue(String recordId, String issueDate, ActionListener callback) {
        api.getRecordServices().getRecordAvailabilityIssue(recordId, issueDate).l(m.m.b.a.c())
                .r(new AvailabilityIssueCallback(callback));
    }

    public void checkoutRecord(RecordItem recordItem, String issueDate, ActionListener callback) {
        Map params = new HashMap<>();
        params.put("patronId", AppPreferences.getInstance().getUserId());
        params.put("from", RecordSource.RECORD_SCREEN.getValue());
        if (issueDate != null && !issueDate.isEmpty()) {
            params.put("issueDate", issueDate);
        }
        api.getLibraryItems(recordItem.getRecordId(), params).l(m.m.b.a.c()).e(response -> {
            if (callback != null) {
                callback.onCheckoutSuccess();
            }
        }).r(new CheckoutSubscriber(recordItem, callback));
    }

    public void removeFavoritesList(String favoriteId, ActionListener callback) {
        api.getFavoritesServices().deleteFavoritesList(AppPreferences.getInstance().getUserId(), favoriteId).l(m.m.b.a.c()).r(new FavoriteListObserver(callback));
    }

    public void followAuthor(
            String patronId,
            String authorId,
            final FollowAuthorCallback callback) {

        api.getRecordServices().postFollowAuthor(patronId, authorId).l(m.m.b.a.c()).r(new j_2<FollowedAuthorResponse>() {

            @Override
            public void b(Throwable e) {
                callback.onError(e);
            }

            @Override
            public void c(FollowedAuthorResponse response) {
                AuthorInfo author = new AuthorInfo(response.getAuthor());
                FollowedAuthor followedAuthor = new FollowedAuthor(response.getFollowDate(), author);
                callback.onFollowed(followedAuthor);
            }
        });
    }

    public void placeHold(String recordId, String issueDate, ActionListener callback) {
        Map params = new HashMap<>();
        params.put("patronId", AppPreferences.getInstance().getUserId());
        params.put("from", RecordSource.RECORD_SCREEN.getValue());
        if (issueDate != null && !issueDate.isEmpty()) {
            params.put("issueDate", issueDate);
        }
        api.getHoldItems(recordId, params).l(m.m.b.a.c()).e(response -> {
            if (callback != null) {
                callback.onActionSuccess(ActionKind.CHECKOUT_HOLD);
            }
        }).r(new HoldCallback(callback));
    }

    public void loadRecordPreview(String recordId, String folder, ActionListener callback) {
        String fileNameWithDefault = (folder == null) ? "" : folder;
        api.getRecordServices().getRecordPreview(recordId, fileNameWithDefault, RecordSource.RECORD_SCREEN.getValue())
                .u(m.m.b.a.c()).r(new PreviewCallback(callback));
    }

    public void rateRecord(String recordId, String isbn, ActionListener callback) {
        String ratingId = isbn.isEmpty() ? AppPreferences.getInstance().getLibraryId() + AppPreferences.getInstance().getUserId() : isbn;
        api.getRecordServices().getRecordRating(recordId, ratingId, AppPreferences.getInstance().getUserId()).l(m.m.b.a.c()).r(new RatingCallback(callback));
    }

    public void rateRecordWithoutIsbn(String recordId, ActionListener callback) {
        api.getRecordServices().getRecordRatingWithoutISBN(recordId, AppPreferences.getInstance().getUserId()).l(m.m.b.a.c()).r(new RatingCallback(callback));
    }

    public void loadRecordRecommendations(RecordRecommendationType type, ActionListener callback) {
        subscriptions.add(api.getRecordServices().getRecordRecomendation(AppPreferences.getInstance().getUserId()).l(m.m.b.a.c()).r(new RecommendationCallback(callback, type)));
    }
}
