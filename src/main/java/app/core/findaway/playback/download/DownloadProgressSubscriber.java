/*
 * An RxJava observer of download progress for one audiobook session. Each progress value triggers
 * a lookup of the loan by the session checkout's content id. When a loan is found, the reading
 * book for that loan is looked up as well. The book, or null, is then reported with the
 * percentage.
 */
package app.core.findaway.playback.download;

import app.book.data.ReadingBook;
import app.book.data.ReadingRepository;
import app.quanerel.playback.DownloadCallback;
import app.quanerel.playback.loan.LoanRecord;
import app.quanerel.playback.loan.LoanRepository;

import rx.Observer;

import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;

/**
 * Passes the download percentage of a Findaway audiobook (AudioEngine DownloadEngine.getProgress) to the
 * download callback, with the library book of the loan.
 */
public class DownloadProgressSubscriber implements Observer<Integer> {

    private final SessionResponse resources;
    private final DownloadCallback callback;

    public DownloadProgressSubscriber(SessionResponse resources, DownloadCallback callback) {
        this.resources = resources;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is reduced to its localized message before reaching the callback.
        callback.onError(e.getLocalizedMessage());
    }

    @Override
    public void onNext(Integer progress) {
        ReadingBook book = null;
        // New repository instances are created on every progress tick, so each lookup reads the
        // current stored state.
        LoanRecord record = new LoanRepository().findLoan(resources.checkout.contentId);
        if (record != null) {
            book = new ReadingRepository().getBookById(record.getLoanId());
        }
        // Book stays null when no loan matches; a null progress is reported as 0.
        callback.onProgress(book, progress != null ? progress : 0);
    }
}
