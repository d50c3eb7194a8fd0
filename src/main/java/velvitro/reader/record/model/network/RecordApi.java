/*
 * Gathers the record screen's network entry points. Four Retrofit service interfaces are built
 * from the shared provider's default Retrofit, and checkout and hold requests are passed through
 * to a LoanRepository. Each service getter calls create every time it is invoked instead of
 * keeping the result.
 */
package velvitro.reader.record.model.network;

import java.util.Map;

import rx.Single;

import velvitro.reader.favorites.model.network.FavoritesServices;
import velvitro.reader.holds.model.network.HoldsServices;
import velvitro.reader.holds.model.network.dto.HoldItem;
import velvitro.reader.library.model.network.LoanRepository;
import velvitro.reader.library.model.network.response.Loan;
import velvitro.reader.review.model.network.ReviewServices;
import velvitro.reader.utils.network.RetrofitProvider;

public class RecordApi {

    private final RetrofitProvider apiClient;
    private final LoanRepository libraryServices;

    public RecordApi() {
        apiClient = RetrofitProvider.getInstance();
        libraryServices = new LoanRepository();
    }

    /**
     * Uses the given LoanRepository for checkout and hold requests instead of constructing one;
     * the Retrofit provider is still the shared instance.
     */
    public RecordApi(LoanRepository libraryServices) {
        apiClient = RetrofitProvider.getInstance();
        this.libraryServices = libraryServices;
    }

    public FavoritesServices getFavoritesServices() {
        return apiClient.getDefaultRetrofit().create(FavoritesServices.class);
    }

    public HoldsServices getHoldsServices() {
        return apiClient.getDefaultRetrofit().create(HoldsServices.class);
    }

    public RecordServices getRecordServices() {
        return apiClient.getDefaultRetrofit().create(RecordServices.class);
    }

    public ReviewServices getReviewServices() {
        return apiClient.getDefaultRetrofit().create(ReviewServices.class);
    }

    /**
     * Forwards the record id and form body to LoanRepository.requestCheckout and returns its Loan
     * Single unchanged.
     */
    public Single<Loan> getLibraryItems(String recordId, Map<String, String> body) {
        return libraryServices.requestCheckout(recordId, body);
    }

    /**
     * Forwards to LoanRepository.requestHold and returns the HoldItem Single it produces.
     */
    public Single<HoldItem> getHoldItems(String recordId, Map<String, String> body) {
        return libraryServices.requestHold(recordId, body);
    }
}
