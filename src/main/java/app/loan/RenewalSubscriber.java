/*
 * Handles a loan renewal result for one stored book, looked up by id when the subscriber is built.
 * On success the reservation's start time, end time and renewable flag are copied into that book,
 * which is saved again and passed to the callback.
 */
package app.loan;

import es.velvitro.vodafone.R;

import app.library.loans.data.RenewCallback;
import app.book.data.ReadingBook;
import app.book.data.ReadingRepository;

import reactive.ApiObserver;

import velvitro.reader.base.view.App;
import velvitro.reader.library.model.network.response.Reservation;
import velvitro.reader.utils.network.exceptions.KRSResponseException;

public class RenewalSubscriber  extends ApiObserver<Reservation> {

    private RenewCallback listener;
    private ReadingRepository loanService;
    private ReadingBook loan;

    public RenewalSubscriber(String idLoan, RenewCallback renewalListener){
        listener = renewalListener;
        this.loanService  = new ReadingRepository();
        loan = loanService.getBookById(idLoan);
    }
    @Override
    public void onFailure(Throwable e) {
        // Server errors and the renewal error text itself pass through; anything else, including a
        // null message, gets the generic renewal text.
        if (e instanceof KRSResponseException){
            listener.onError(e.getLocalizedMessage());
        }
        else if(e.getLocalizedMessage() != null && e.getLocalizedMessage().equals(App.getStringRes(R.string.RENEWAL_KB_ERROR))){
            listener.onError(e.getLocalizedMessage());
        }
        else {
            listener.onError(App.getStringRes(R.string.RENEWAL_GENERIC_ERROR));
        }
    }

    @Override
    public void onSuccess(Reservation reservation) {
        // If no book was found at construction, success is reported as an error.
        if(loan != null) {
            loan.setUpdatedAt(reservation.getStartTime());
            loan.setSize(reservation.getEndTime());
            loan.setLocked(reservation.isRenewable());
            loanService.addBook(loan);
            listener.onSuccess(loan);
        } else {
            listener.onError(App.getStringRes(R.string.RENEWAL_GENERIC_ERROR));
        }
    }
}
