/*
 * Receives a remote bookmark load's result: the loaded bookmarks or an error message.
 */
package app.core.media.bookmark;

import java.util.List;

import velvitro.reader.nubePlayer.model.network.dto.RemoteBookmark;

public interface MediaCallback {

    void onBookmarksLoaded(List<RemoteBookmark> bookmarks);

    void onError(String message);
}
