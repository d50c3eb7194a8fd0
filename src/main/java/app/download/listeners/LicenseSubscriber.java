package app.download.listeners;

import app.book.data.ReadingBook;
import app.library.loans.data.LicenseCallback;

import rx.SingleSubscriber;

/**
 * Result of the license request of a streaming loan: the player URL to open, or the error message.
 */
public class LicenseSubscriber extends SingleSubscriber<String> {

    private final ReadingBook book;
    private final LicenseCallback callback;

    public LicenseSubscriber(ReadingBook book, LicenseCallback callback) {
        this.book = book;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String playerUrl) {
        if (playerUrl == null || playerUrl.isEmpty()) {
            callback.onError("No player for " + (book != null ? book.getRemoteId() : ""));
        } else {
            callback.onSuccess(playerUrl);
        }
    }

    @Override
    public void onError(Throwable error) {
        callback.onError(error.getLocalizedMessage());
    }
}
