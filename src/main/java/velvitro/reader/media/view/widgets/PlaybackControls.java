package velvitro.reader.media.view.widgets;

/**
 * Playback side of a player screen's presenter, on top of what {@link PlayerController} drives:
 * the player mode, whether it can seek, the position (ms) and play/pause toggling.
 */
public interface PlaybackControls extends ControllablePlayer {

    boolean isSeekable();

    int getMode();

    @Override
    void seekTo(long position);

    @Override
    long getDuration();

    long getPosition();

    void togglePlayback(boolean isPlaying);
}
