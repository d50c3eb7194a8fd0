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
        this.progressStore = App.getDatabase().lastReadingDao();
    }

    public ProgressSyncCallback(RemoteProgress request) {
        this.progressStore = App.getDatabase().lastReadingDao();
        pendingRequest = request;
    }

    // Stores the remote progress only when it is newer than the local one.
    private void saveProgress(RemoteProgress progress) {
      BookDetails bookDetail = this.progressStore.findByBookId(progress.getBookId());
      if (bookDetail == null) {
        bookDetail = new BookDetails();
      }
      if (bookDetail.getPosition().isEmpty()) {
        bookDetail.setPosition(progress.getPosition());
      } else if (!progress.getPosition().isEmpty()) {
        bookDetail.setPosition(progress.getPosition());
      }
      if (bookDetail.getTimestamp() < progress.getTimestamp()) {
        bookDetail.setBookId(progress.getBookId());
        bookDetail.setTimestamp(progress.getTimestamp());
        bookDetail.setProgress(progress.getProgress());
        bookDetail.setChapter(progress.getChapter());
        bookDetail.setCueTime(String.valueOf(progress.getCueTime()));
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

    public void setListener(Listener listener) {
      this.listener = listener;
    }
}
