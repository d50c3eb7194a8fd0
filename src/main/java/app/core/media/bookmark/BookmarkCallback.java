package app.core.media.bookmark;

import bookmark.db.Bookmark;

import velvitro.reader.nubePlayer.model.network.dto.RemoteBookmark;

/**
 * Outcome of sending a media bookmark to the media-player server (add or delete), as reported by
 * {@code bookmark.sync.BookmarkSaveCallback}: the server's bookmark, or the failure message with the local
 * bookmark (kept pending for a later sync).
 */
public interface BookmarkCallback {

    void onError(String message, Bookmark bookmark);

    void onSuccess(RemoteBookmark bookmark);
}
