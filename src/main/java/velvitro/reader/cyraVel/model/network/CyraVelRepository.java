/*
 * Sends suggestion requests to the library server whose address is stored in app preferences, and
 * copies some results into the local suggestion table. Each public method builds a service with
 * getService, runs one request and reports through the caller's callback. The add and remove paths
 * also write the entity the server returns into the DAO, which is fetched once in the constructor.
 * Listing first hands the whole search result to the callback. It then starts two independent
 * lookups, whose counts and availability flags reach the same callback later, in no fixed order.
 */
package velvitro.reader.cyraVel.model.network;

import android.text.TextUtils;

import app.data.dao.SuggestionDao;
import app.data.local.entity.SuggestionEntity;
import app.suggest.net.SuggestionCallback;
import app.suggest.net.SuggestionListCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Single;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.cyraVel.model.network.suggestion.CyraVelEntity;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.network.RetrofitProvider;

public class CyraVelRepository {

    private final RetrofitProvider retrofitFactory = RetrofitProvider.getInstance();
    /**
     * Set once in the constructor from the app-wide database, so App.getDatabase() must be ready
     * before a repository is created.
     */
    private SuggestionDao database;

    public CyraVelRepository() {
        database = App.getDatabase().getSuggestDao();
    }

    /**
     * Inserts the entity the server returned as a new local row, then notifies the callback;
     * removeSuggest uses this on its response.
     */
    private void onSuggestAdded (SuggestionCallback callback, CyraVelEntity cyraVel) {
        database.insert(new SuggestionEntity(cyraVel.getSuggestionId(),
                cyraVel.getInfo(), cyraVel.getTitle(),
                cyraVel.getAuthor(),cyraVel.getCreationDate(),
                cyraVel.getModificationDate(), cyraVel.getStatus()));
        callback.onSuggestion( cyraVel );
    }

    /**
     * A null response becomes a failure carrying an empty Throwable; otherwise the existing local
     * row is updated before the callback sees the entity.
     */
    private void onAddSuggestResponse (SuggestionCallback callback, CyraVelEntity response) {
        if (response != null) {
            database.update(new SuggestionEntity(response.getSuggestionId(), response.getInfo(),
                    response.getTitle(), response.getAuthor(), response.getCreationDate(),
                    response.getModificationDate(), response.getStatus()));
            callback.onSuggestion(response);
        } else {
            callback.onFailure( new Throwable() );
        }
    }

    // Requests suggestion counts and library availability for the records, then passes the records on
    private Single<List<RecordDetail>> loadSuggestionStatus(SuggestionCallback callback, List<RecordDetail> records) {
        // Empty ids and ISBNs are skipped so the joined query holds no blank items; getRecordId
        // and getIsbn must not return null here.
        List<String> recordIds = new ArrayList<>();
        List<String> isbns = new ArrayList<>();
        for (RecordDetail record: records) {
            if (!record.getRecordId().isEmpty())
                recordIds.add( record.getRecordId() );

            if (!record.getIsbn().isEmpty())
                isbns.add( record.getIsbn() );
        }

        // Both lookups are subscribed at once and run on their own, so this method returns before
        // either answers. Failures are dropped, leaving the callback without counts. Ids
        // ["12","7"] are joined into "12,7".
        Single.just(
                getService()
                .requestSuggestionRecord(TextUtils.join(",", recordIds))
                .toObservable()
                .subscribe(response -> {
                    if (response.body() != null) {
                        for (Map.Entry<String, Integer> it : response.body()
                                .entrySet()) {
                            // Each key is passed on with its count as text, so a value of 3
                            // arrives as "3".
                            callback.onSuccess(it.getKey(), String.valueOf(it.getValue()));
                        }
                    }
                }, throwable -> { }));

        Single.just(
                getService()
                .requestSuggestionCheck(TextUtils.join(",", isbns))
                .toObservable()
                .subscribe(response -> {
                    if (response.body() != null) {
                        for (Map.Entry<String, Boolean> it : response.body().entrySet()) {
                            callback.onUpdate(it.getKey(), it.getValue());
                        }
                    }
                }, throwable -> { }));
        // The records pass through unchanged, whether or not the lookups above have finished.
        return Single.just(records);
    }

    /**
     * A new service is created on every call, so a changed library URL applies from the next
     * request.
     */
    private SuggestionService getService () {
        return retrofitFactory.createRetrofit(
                AppPreferences.getInstance().getLibraryUrl()).create(SuggestionService.class);
    }

    /**
     * doOnSuccess comes before onErrorReturn, so on error only onFailure runs and the chain then
     * ends with null.
     */
    public void removeSuggest(String recordId, SuggestionCallback suggestionCallback) {
        getService()
                .deleteAddSuggest(AppPreferences.getInstance().getUserId(), recordId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(cyraVel -> onSuggestAdded(suggestionCallback, cyraVel))
                .onErrorReturn((Throwable throwable) -> {
                    suggestionCallback.onFailure(throwable );
                    return null;
                })
                .subscribe();
    }

    /**
     * Same chain as removeSuggest, but a success updates the existing local row instead of
     * inserting one.
     */
    public void addSuggest(CyraVelEntity cyraVel, SuggestionCallback suggestionCallback) {
        getService()
                .requestAddSuggest(AppPreferences.getInstance().getUserId(), cyraVel)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(response -> onAddSuggestResponse(suggestionCallback, response))
                .onErrorReturn((Throwable throwable) -> {
                    suggestionCallback.onFailure( throwable );
                    return null;
                })
                .subscribe();
    }

    /**
     * checkout only chooses between the two list endpoints; paging, query and language are passed
     * to either unchanged.
     */
    public void loadSuggestionList(int page, int resultsPerPage, String q, String lang, boolean checkout,
                                   SuggestionCallback callback) {

        (checkout ?
                getService().requestSuggestionListCheckout(page, resultsPerPage, q, lang) :
                getService().requestSuggestionList(page, resultsPerPage, q, lang)
        )
                .flatMap(result -> {
                    // Runs before observeOn, so it is called on whatever thread delivers the
                    // response, not the main thread.
                    callback.onSearchResult(result);
                    return Single.just( result.getRecords());
                })
                .flatMap(records -> loadSuggestionStatus(callback, records))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn((Throwable throwable) -> {
                    callback.onFailure( throwable );
                    return null;
                })
                .subscribe();
    }

    public void loadUserSuggestions(SuggestionListCallback suggestionListCallback) {
        // onErrorReturn comes before doOnSuccess, so a failed request still reaches onListLoaded,
        // with an empty list.
        getService()
                .requestSuggestionUser(AppPreferences.getInstance().getUserId())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn((Throwable throwable) -> new ArrayList<>())
                .doOnSuccess(list -> suggestionListCallback.onListLoaded((List<CyraVelEntity>) list))
                .subscribe();
    }
}
