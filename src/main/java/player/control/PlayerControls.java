/*
 * Player actions the presenter handles for the widgets: media type, seeking, stepping tracks,
 * deleting bookmarks and updating progress.
 */
package player.control;

import bookmark.db.Bookmark;

public interface PlayerControls {

    boolean isAudio();

    void onSeekComplete(long position);

    void deleteBookmark(Bookmark bookmark);

    void seekTo2(long position);
    
    void playNext();

    void playPrevious();

    void updateProgress(int playedTime, long totalSeconds);
}
