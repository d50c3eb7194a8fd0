/*
 * Fetches recommendations for the current user and requests checkouts of recommended items.
 * loadRecommended calls the recommendations service, then blocks on an availability request for
 * each returned item. It keeps only items that have at least one format and at least one available
 * copy, and delivers the filtered list on the Android main thread to a RecommendedListSubscriber.
 * checkout sends a checkout request through LoanRepository with the user id and the record screen
 * as source. A RequestRecommendedCheckoutSubscriber reports the outcome to the callback.
 */
package velvitro.reader.recommended.model.network;

import app.recommended.store.RecommendedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velvitro.reader.library.model.network.LoanRepository;
import velvitro.reader.record.model.network.RecordApi;
import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.recommended.model.network.response.RecommendedItem;
import velvitro.reader.recommended.model.subscribers.RecommendedListSubscriber;
import velvitro.reader.recommended.model.subscribers.RequestRecommendedCheckoutSubscriber;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.network.RetrofitProvider;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class RecommendedRepository {

    private final RetrofitProvider retrofit;
    private LoanRepository libraryApi;

    public RecommendedRepository() {
        this.retrofit = RetrofitProvider.getInstance();
        this.libraryApi = new LoanRepository();
    }

    /**
     * A new service proxy is created from the shared default Retrofit instance on every call.
     */
    private RecommendedServices createService() {
        return retrofit.getDefaultRetrofit().create(RecommendedServices.class);
    }

    public void checkout(app.recommended.store.db.RecommendedItem recommendedItem, RecommendedCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("patronId", AppPreferences.getInstance().getUserId());
        params.put("from", RecordSource.RECORD_SCREEN.getValue());

        this.libraryApi.requestCheckout(recommendedItem.getRecordId(), params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestRecommendedCheckoutSubscriber(recommendedItem, listener));
    }

    public void loadRecommended(RecommendedCallback callback) {
        createService().recommended(AppPreferences.getInstance().getUserId())
                .onErrorResumeNext(t -> Single.just(null))
                .flatMap(response -> {
                   List<RecommendedItem> recommendedList = new ArrayList<>();
                   for (RecommendedItem recommendedItem : response) {
                       RecordApi record = new RecordApi();
                       // One availability request per item, awaited synchronously with toBlocking
                       // inside flatMap, so the lookups run one after another. A failed lookup
                       // yields a default Availability object.
                       Availability availability = (Availability) record.getRecordServices()
                               .getRecordAvailability(recommendedItem.getRecordId(), AppPreferences.getInstance().getUserId())
                               .onErrorReturn(throwable -> new Availability())
                               .toBlocking().value();
                       // Both conditions must hold. Example: 2 formats and 0 available copies
                       // drops the item; 1 format and 3 copies keeps it.
                       if (availability.getFormats().size() > 0  && availability.getAvailableCopies() > 0 )
                           recommendedList.add(recommendedItem);
                   }
                   return Single.just(recommendedList);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecommendedListSubscriber(callback));
    }
}
