/*
 * Download events for a loan. Start and completion carry a source string and progress carries an
 * int. The other callbacks carry an open-immediately flag, a download link with a completion flag,
 * a selection flag, or a player URL.
 */
package app.library.loans.presenter.download;

import app.book.data.ReadingBook;

/**
 * Progress and result of the downloads of the loans (reported by app.library.download.LoanDownloader).
 */
public interface DownloadListener {

    void onDownloadStarted(ReadingBook loan, String source);

    void updateProgress(ReadingBook loan, int progress);

    void onDownloadComplete(ReadingBook loan, String source);

    void saveLoan(ReadingBook loan, boolean openImmediately);

    void onLoanUpdated(ReadingBook loan, String downloadLink, boolean complete);

    void onLoanSelectionChanged(ReadingBook loan, boolean selected);

    void openStreamingPlayer(ReadingBook loan, String url);
}
