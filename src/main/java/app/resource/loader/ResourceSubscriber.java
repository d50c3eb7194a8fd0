/*
 * Delivers a loaded session to a FilterHost, and when loading fails while offline falls back to a
 * loan record stored for the same book.
 */
package app.resource.loader;

import app.book.data.ReadingBook;
import app.quanerel.playback.FilterHost;
import app.quanerel.playback.loan.LoanRecord;
import app.quanerel.playback.loan.LoanRepository;

import rx.SingleSubscriber;

import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;
import velvitro.reader.utils.network.NetworkCookieManager;

public class ResourceSubscriber extends SingleSubscriber<SessionResponse> {

    private final FilterHost view;
    private final ReadingBook repository;
    private LoanRepository finder;

    public ResourceSubscriber(ReadingBook repository, FilterHost view){
        this.repository = repository;
        this.view = view;
        finder = new LoanRepository();
    }

    @Override
    public void onError(Throwable e) {
        // The stored loan is consulted only when offline; online failures, and offline ones with
        // no record, pass the throwable's localized message to the view.
        if(!NetworkCookieManager.isOnline()){
            LoanRecord record = finder.findLoanForBook(repository);
            if(record != null){
                view.onBookReady(record.getResources());
            }else{
                view.onError(e.getLocalizedMessage());
            }
        }else{
            view.onError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onSuccess(SessionResponse session) {
        // A null session is reported as an error with a fixed message rather than as a ready book.
        if(session != null){
            view.onBookReady(session);
        }else{
            view.onError("resource not found");
        }
    }
}
