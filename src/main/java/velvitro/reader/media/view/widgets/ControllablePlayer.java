package velvitro.reader.media.view.widgets;

/**
 * What {@link PlayerController} drives: position/duration (ms), buffered position, seeking and play/pause.
 * Implemented by the ExoPlayer holder of the streaming player and by the Findaway audio player.
 */
public interface ControllablePlayer {

    long getCurrentPosition();

    long getDuration();

    long getBufferedPosition();

    void seekTo(long position);

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);
}
