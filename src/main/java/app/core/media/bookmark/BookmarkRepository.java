/*
 * Keeps a reader's last position and bookmarks in step with a remote last-media service, using
 * local tables for reading state and bookmarks. Bookmark calls are thin wrappers that hand results
 * to callback adapters; delete and post deliver them on the Android main thread. Position sync
 * forms a loop: loadLastMedia fetches the server record, its listener passes it to
 * handleSyncedBookmark, which calls saveLastPosition, which then calls postLastMedia or
 * putLastMedia depending on whether a local row exists for the media id.
 */
package app.core.media.bookmark;

import app.download.LoadCallback;
import app.book.data.BookDetails;
import app.book.data.LastReadingDao;
import app.book.data.ReadingBook;
import bookmark.db.Bookmark;
import bookmark.db.BookmarkDao;
import bookmark.sync.BookmarkListCallback;
import bookmark.sync.BookmarkSaveCallback;
import bookmark.sync.ProgressSyncCallback;
import rx.Single;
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
        // The content CFI string is parsed as the integer spine index, so a non-numeric value
        // throws NumberFormatException here.
        saveLastPosition(syncedBookmark.getBookId(), syncedBookmark.getHRef(), Integer.parseInt(syncedBookmark.getContentCfi()), syncedBookmark.getProgress());
    }

    private void postLastMediaSync(LastMedia lastMedia) {
        api.getLastMediaService().postLastMedia(lastMedia.getMediaId(), AppPreferences.getInstance().getUserId(), lastMedia).subscribe(new ProgressSyncCallback(lastMedia));
    }

    private void putLastMediaSync(LastMedia lastMedia) {
        api.getLastMediaService().putLastMedia(lastMedia.getMediaId(), lastMedia.getId(), lastMedia).subscribe(new ProgressSyncCallback(lastMedia));
    }

    public void deleteBookmark(String mediaId, String bookmarkId, final BookmarkCallback callback) {
        // The local bookmark is read before the remote delete is sent and handed to
        // BookmarkSaveCallback along with the caller's callback.
        final Bookmark media = bookmarkStore.findById(bookmarkId);
        api.getLastMediaService().deleteBookmarkMedia(mediaId, bookmarkId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BookmarkSaveCallback(callback, media));
    }

    public void loadBookmarks(String mediaId, final MediaCallback callback) {
        final BookmarkListCallback listCallback = new BookmarkListCallback(callback);
        api.getLastMediaService().getBookmarkMedia(mediaId, AppPreferences.getInstance().getUserId()).subscribe(listCallback::onSuccess, listCallback::onError);
    }

    public Single<Boolean> loadLastMedia(ReadingBook book, final LoadCallback callback) {
        final ProgressSyncCallback listener = new ProgressSyncCallback();
        listener.setListener(bookSynced -> handleSyncedBookmark(bookSynced));

        // The author field is the default media id; when file info is present, the checkout book
        // id replaces it.
        String mediaId = book.getAuthor();

        if (book.getFileInfo() != null)
            mediaId = book.getFileInfo().getResources().checkout.getBookId();

        if (mediaId != null && !mediaId.isEmpty()) {
            // Any error becomes an empty LastMedia, so the Single still succeeds. With its id
            // null, the listener and callback are skipped, and the result is still true.
            return api.getLastMediaService().getLastMedia(mediaId, AppPreferences.getInstance().getUserId()).onErrorReturn(r -> new LastMedia())
                    .doOnSuccess(l -> {
                        if (l != null) {
                            if (l.getId() != null) {
                                listener.onSuccess(l);
                                if (callback != null) callback.onLoaded();
                            }
                        }
                    }).flatMap(lastMedia -> Single.just(true));
        } else {
            // False means no media id was found and no request was made.
            return Single.just(false);
        }
    }

    public void postBookmark(final Bookmark mediaBookmark, final BookmarkCallback callback) {
        api.getLastMediaService().postBookmarkMedia(mediaBookmark.getMediaId(), mediaBookmark).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BookmarkSaveCallback(callback, mediaBookmark));
    }

    public void saveLastPosition(String mediaId, String formatId, int spineIndex, double courseRate) {
        BookDetails syncedLast = syncManager.getByBookId(mediaId);
        boolean isNew = false;
        // The record counts as new when no row is stored or its book id is null or empty.
        if (syncedLast == null || syncedLast.getBookId() == null || syncedLast.getBookId().isEmpty()) isNew = true;

        LastMedia mediaSync = new LastMedia();
        mediaSync.setMediaId(mediaId);
        // A new record gets a random UUID. An existing one reuses its stored id, so the put call
        // targets the same server record.
        mediaSync.setId(isNew ? UUID.randomUUID().toString() : syncedLast.getId());
        mediaSync.setFormatId(formatId);
        mediaSync.setSpineIndex(spineIndex);
        mediaSync.setProgress(courseRate);
        // The timestamp is device wall-clock time in milliseconds.
        mediaSync.setTimestamp(System.currentTimeMillis());

        if (isNew) postLastMediaSync(mediaSync);
        else putLastMediaSync(mediaSync);
    }
}
