/*
 * Declares the callbacks the player screen must answer beyond PlayerCallbacks: thumbnail, chapter
 * and title text, sleep timer toggling, playback events, overlay binding, media id changes and
 * chapter completion. QuanerelActivity implements all of them.
 */
package velvitro.reader.quanerel.view;

import io.audioengine.mobile.PlaybackEvent;

import velvitro.reader.media.view.PlayerCallbacks;

public interface QuanerelView extends PlayerCallbacks {

    void loadThumbnail(String src);

    @Override
    void setChapterName(String chapterName);

    @Override
    void updateChapters();

    void onSleepTimerToggled(boolean isRunning);

    void onPlaybackEvent(PlaybackEvent playbackEvent);

    void onPlaybackEventDone(PlaybackEvent playbackEvent);

    void bindOverlayPlayer();

    void onMediaIdChanged(String booknumber);

    @Override
    void showSleepTimerDialog();

    void onPlayingChanged(boolean playing);

    @Override
    void setTitle3(String title);

    void onPlaybackStopped();

    void hideOverlay();

    void onChapterCompleted();
}
