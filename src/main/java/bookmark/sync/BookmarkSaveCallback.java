/*
 * Rx subscriber for a single bookmark save request that forwards the outcome to a
 * BookmarkCallback. On success the listener receives the server's RemoteBookmark. On error it
 * receives the localized message together with the local Bookmark passed to the constructor, so it
 * can tell which bookmark failed.
 */
package bookmark.sync;

import app.core.media.bookmark.BookmarkCallback;
import bookmark.db.Bookmark;
import bookmark.db.BookmarkStore;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.nubePlayer.model.network.dto.RemoteBookmark;

public class BookmarkSaveCallback extends SingleSubscriber<RemoteBookmark> {
    private BookmarkCallback listener;
    private BookmarkStore bookmarkDao = App.getDatabase().getSettingsDao();
    private Bookmark bookmark;

    public BookmarkSaveCallback(BookmarkCallback listener, Bookmark bookmark) {
        this.listener = listener;
        this.bookmark = bookmark;
    }

    @Override
    public void onError(Throwable throwable) {
      this.listener.onError(throwable.getLocalizedMessage(), bookmark);
    }

    @Override
    public void onSuccess(RemoteBookmark bookmark) {
      this.listener.onSuccess(bookmark);
    }
}
