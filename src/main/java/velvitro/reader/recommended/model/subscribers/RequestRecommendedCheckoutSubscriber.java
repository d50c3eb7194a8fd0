/*
 * Handles the outcome of a checkout request for one recommended item. On success it records the
 * returned loan as a reading book and tells the listener to remove the item. On failure it maps
 * the error to one of three localized messages. ButterKnife fills these strings from the current
 * activity at construction, so an activity must be current when the subscriber is created.
 */
package velvitro.reader.recommended.model.subscribers;

import butterknife.BindString;
import butterknife.ButterKnife;

import app.book.data.ReadingBook;
import app.book.data.ReadingRepository;
import app.recommended.store.RecommendedCallback;
import app.recommended.store.db.RecommendedItem;

import es.velvitro.vodafone.R;

import java.io.IOException;

import velvitro.reader.base.view.App;
import velvitro.reader.library.model.network.response.Loan;

import retrofit2.HttpException;

import rx.SingleSubscriber;

public class RequestRecommendedCheckoutSubscriber extends SingleSubscriber<Loan> {

    @BindString(R.string.LOAN_ERROR_MAX_TITLES)
    String strTooManyLoans;

    @BindString(R.string.STRING_FAVORITES_ERROR_NO_COPIES_AVAILABLE)
    String strNoCopies;

    @BindString(R.string.REUSABLE_KEY_GENERIC_ERROR)
    String strUnexpectedError;

    private final RecommendedItem recommendedItem;
    private final RecommendedCallback listener;

    private ReadingRepository tracker;

    public RequestRecommendedCheckoutSubscriber(RecommendedItem recommendedItem, RecommendedCallback listener) {
        this.recommendedItem = recommendedItem;
        this.listener = listener;
        this.tracker = new ReadingRepository();

        // Fills the three string fields from the current activity's resources.
        ButterKnife.bind(this, App.getCurrentActivity());
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null && e instanceof HttpException) {
            // Only an HTTP 409 is inspected further; other status codes and non-HTTP errors get
            // the generic message.
            if (((HttpException) e).response().code() == 409) {
                try {
                    // The error body is searched for known codes. TOO_MANY_CHECKOUTS maps to the
                    // loan-limit message and ERROR_RESOURCE_HAS_TOO_MANY_HOLDS to the no-copies
                    // message. Any other body, or a failed read, maps to the generic message.
                    String errorMsg = ((HttpException) e).response().errorBody().string();
                    if (errorMsg.contains("TOO_MANY_CHECKOUTS")) {
                        listener.showError(strTooManyLoans);
                    } else if (errorMsg.contains("ERROR_RESOURCE_HAS_TOO_MANY_HOLDS")) {
                        listener.showError(strNoCopies);
                    } else {
                        listener.showError(strUnexpectedError);
                    }
                } catch (IOException ex) {
                    listener.showError(strUnexpectedError);
                }
            } else {
                listener.showError(strUnexpectedError);
            }
        } else if (listener != null) {
            listener.showError(strUnexpectedError);
        }
    }

    @Override
    public void onSuccess(Loan loan) {
        // The book is stored before the listener is notified, and is stored even when the listener
        // is null.
        tracker.addBook(new ReadingBook(loan));

        if (listener != null) {
            listener.onItemRemoved(recommendedItem);
        }
    }
}
