/*
 * Rx subscriber for a list of server bookmarks. On success it stores each bookmark in the local
 * Bookmark table through the store obtained from the app database, then hands the original remote
 * list to the MediaCallback. On error it forwards only the throwable's localized message. Because
 * inserts replace by id, receiving the same list again overwrites rows instead of duplicating
 * them.
 */
package bookmark.sync;

import app.core.media.bookmark.MediaCallback;
import bookmark.db.Bookmark;
import bookmark.db.BookmarkStore;

import java.util.Iterator;
import java.util.List;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.nubePlayer.model.network.dto.RemoteBookmark;

public class BookmarkListCallback
  extends SingleSubscriber<List<RemoteBookmark>>
{
  private BookmarkStore bookmarkDao;
  private MediaCallback listener;

  public BookmarkListCallback(MediaCallback listener)
  {
    this.bookmarkDao = App.getDatabase().getSettingsDao();
    this.listener = listener;
  }

  @Override
  public void onError(Throwable throwable)
  {
    listener.onError(throwable.getLocalizedMessage());
  }

  @Override
  public void onSuccess(List<RemoteBookmark> bookmarks)
  {
    Iterator<RemoteBookmark> iterator = bookmarks.iterator();
    while (iterator.hasNext()) {
      // Each insert runs in its own transaction, so an exception partway through keeps the rows
      // already written and skips onBookmarksLoaded.
      bookmarkDao.insert(new Bookmark(iterator.next()));
    }
    listener.onBookmarksLoaded(bookmarks);
  }
}
