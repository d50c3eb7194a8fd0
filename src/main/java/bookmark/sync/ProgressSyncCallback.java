/*
 * Merges a reading position into the local BookDetails record kept by a LastReadingDao taken from
 * the app database. onSuccess merges the server's RemoteProgress. onError merges the request given
 * to the constructor, if there was one; with the no-argument constructor an error does nothing. A
 * merge writes only when the remote lastView is later than the stored dateLastRead. Otherwise it
 * leaves the store alone and hands the local record to the optional listener set through
 * setListener.
 */
package bookmark.sync;

import app.book.data.BookDetails;
import app.book.data.LastReadingDao;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.nubePlayer.model.network.dto.RemoteProgress;

public class ProgressSyncCallback extends SingleSubscriber<RemoteProgress> {

    public interface Listener {
        void onUpdated(BookDetails bookDetails);
    }

    private LastReadingDao progressStore;
    private RemoteProgress pendingRequest;
    private Listener listener;

    public ProgressSyncCallback() {
        this.progressStore = App.getDatabase().getNotificationDao();
    }

    public ProgressSyncCallback(RemoteProgress request) {
        this.progressStore = App.getDatabase().getNotificationDao();
        pendingRequest = request;
    }

    // Stores the remote progress only when it is newer than the local one.
    private void saveProgress(RemoteProgress progress) {
      // Looks the record up by media id. When none exists, a fresh BookDetails stands in, so the
      // later comparison runs against that object's default dateLastRead.
      BookDetails bookDetail = this.progressStore.getByBookId(progress.getMediaId());
      if (bookDetail == null) {
        bookDetail = new BookDetails();
      }
      // An empty stored position is filled from the remote one even when the remote is not newer.
      // In that case the filled value is not inserted; it only reaches the listener.
      if (bookDetail.getContentCfi().isEmpty()) {
        bookDetail.setContentCfi(String.valueOf(progress.getPosition()));
      } else if (bookDetail.getDateLastRead() < progress.getLastView()) {
        bookDetail.setContentCfi(String.valueOf(progress.getPosition()));
      }
      // Strictly later wins. For example, stored 100 against remote 200 overwrites the fields and
      // inserts, while remote 100 or 50 inserts nothing and goes to the listener. The numeric
      // position is stored as a string via String.valueOf.
      if (bookDetail.getDateLastRead() < progress.getLastView()) {
        bookDetail.setBookId(progress.getMediaId());
        bookDetail.setDateLastRead(progress.getLastView());
        bookDetail.setProgress(progress.getPercentage());
        bookDetail.setHRef(progress.getChapter());
        bookDetail.setContentCfi(String.valueOf(progress.getPosition()));
        this.progressStore.insert(bookDetail);
      } else if (this.listener != null) {
        this.listener.onUpdated(bookDetail);
      }
    }

    @Override
    public void onError(Throwable e) {
      if (pendingRequest != null) {
        this.saveProgress(pendingRequest);
      }
    }

    @Override
    public void onSuccess(RemoteProgress progress) {
      this.saveProgress(progress);
    }

    /**
     * The listener must be set before the Single delivers, or that result's callback is missed.
     */
    public void setListener(Listener listener) {
      this.listener = listener;
    }
}
