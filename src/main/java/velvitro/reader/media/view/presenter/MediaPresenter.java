package velvitro.reader.media.view.presenter;

import android.content.Intent;

import velvitro.reader.media.view.service.intent.MediaPlayerIntent;

/**
 * The media a player screen is playing, as seen by {@link velvitro.reader.media.view.service.MediaPlayerService}:
 * the service stops it, hands it the media of a "notify" request and reopens its screen from the notification.
 */
public interface MediaPresenter {

    void stopPlayback();

    void loadMedia(MediaPlayerIntent intent);

    boolean isAvailable();

    Intent getLaunchIntent();

    /** Frees the player when the screen is destroyed. */
    default void release() {
    }
}
