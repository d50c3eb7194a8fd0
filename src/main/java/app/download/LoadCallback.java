package app.download;

import app.book.data.ReadingBook;

/**
 * Listener of the loading of loans and of a loan's resources (LoanRepository, BookmarkRepository,
 * QuanerelPlaybackManager). Every event but the error is optional for a listener.
 */
public interface LoadCallback {

    void onError(String msg);

    /** Loading started (LoanRepository). */
    default void onStart() {
    }

    /** Loading finished (LoanRepository). */
    default void onComplete() {
    }

    /** A loan's last media position was loaded (BookmarkRepository). */
    default void onLoaded() {
    }

    /** One loan was loaded. */
    default void onItemLoaded(ReadingBook book) {
    }

    /** There are no loans. */
    default void onEmpty() {
    }

    /** The resources of a book are ready (QuanerelPlaybackManager). */
    default void onBookReady(ReadingBook book) {
    }

    default void onLoadStart() {
    }

    default void onLoadComplete() {
    }

    default void onLoadCancel() {
    }
}
