package app.core.media.bookmark;

import app.download.LoadCallback;
import app.book.data.BookDetails;
import app.book.data.LastReadingDao;
import app.book.data.ReadingBook;
import bookmark.db.Bookmark;
import app.core.media.bookmark.db.BookmarkDao;
import bookmark.sync.BookmarkListCallback;
import bookmark.sync.BookmarkSaveCallback;
import bookmark.sync.ProgressSyncCallback;
import m.i_2;
import velvitro.reader.base.view.App;
import velvitro.reader.nubePlayer.model.network.NubeServiceFactory;
import velvitro.reader.nubePlayer.model.network.dto.LastMedia;
import velvitro.reader.utils.AppPreferences;

import java.util.UUID;

public class BookmarkRepository {

    private NubeServiceFactory api = new NubeServiceFactory();
    private LastReadingDao syncManager = App.getDatabase().getLastReadingDao();
    private BookmarkDao bookmarkStore = App.getDatabase().getBookmarkDao();

    private void handleSyncedBookmark(BookDetails syncedBookmark) {
        saveLastPosition(syncedBookmark.getMediaId(), syncedBookmark.getFormatId(), Integer.parseInt(syncedBookmark.getSpineIndex()), syncedBookmark.getProgress());
    }

    private void postLastMediaSync(LastMedia lastMedia) {
        api.getLastMediaService().postLastMedia(lastMedia.getMediaId(), AppPreferences.getInstance().getUserId(), lastMedia).r(new ProgressSyncCallback(lastMedia));
    }

    private void putLastMediaSync(LastMedia lastMedia) {
        api.getLastMediaService().putLastMedia(lastMedia.getMediaId(), lastMedia.getId(), lastMedia).r(new ProgressSyncCallback(lastMedia));
    }

    public void deleteBookmark(String mediaId, String bookmarkId, final BookmarkCallback callback) {
        final Bookmark media = bookmarkStore.getBookmark(bookmarkId);
        api.getLastMediaService().deleteBookmarkMedia(mediaId, bookmarkId).l(m.m.b.a.c()).r(new BookmarkSaveCallback(callback, media));
    }

    public void loadBookmarks(String mediaId, final MediaCallback callback) {
        api.getLastMediaService().getBookmarkMedia(mediaId, AppPreferences.getInstance().getUserId()).s(new BookmarkListCallback(callback)::c);
    }

    public i_2<Boolean> loadLastMedia(ReadingBook book, final LoadCallback callback) {
        final ProgressSyncCallback listener = new ProgressSyncCallback();
        listener.setListener(bookSynced -> handleSyncedBookmark(bookSynced));

        String mediaId = book.getAuthorName();

        if (book.getFileInfo() != null)
            mediaId = book.getFileInfo().getContent().media.getId();

        if (mediaId != null && !mediaId.isEmpty()) {
            return api.getLastMediaService().getLastMedia(mediaId, AppPreferences.getInstance().getUserId()).o(r -> new LastMedia())
                    .e(l -> {
                        if (l != null) {
                            if (l.getId() != null) {
                                listener.c(l);
                                callback.onLoaded();
                            }
                        }
                    }).h(lastMedia -> i_2.i(true));
        } else {
            return i_2.i(false);
        }
    }

    public void postBookmark(final Bookmark mediaBookmark, final BookmarkCallback callback) {
        api.getLastMediaService().postBookmarkMedia(mediaBookmark.getMediaId(), mediaBookmark).l(m.m.b.a.c()).r(new BookmarkSaveCallback(callback, mediaBookmark));
    }

    public void saveLastPosition(String mediaId, String formatId, int spineIndex, double courseRate) {
        BookDetails syncedLast = syncManager.getByMediaId(mediaId);
        boolean isNew = false;
        if (syncedLast == null || syncedLast.getMediaId() == null || syncedLast.getMediaId().isEmpty()) isNew = true;

        LastMedia mediaSync = new LastMedia();
        mediaSync.setMediaId(mediaId);
        mediaSync.setId(isNew ? UUID.randomUUID().toString() : syncedLast.getMediaId());
        mediaSync.setFormatId(formatId);
        mediaSync.setSpineIndex(spineIndex);
        mediaSync.setProgress(courseRate);
        mediaSync.setTimestamp(System.currentTimeMillis());

        if (isNew) postLastMediaSync(mediaSync);
        else putLastMediaSync(mediaSync);
    }
}
