/*
 * Wraps one ExoPlayer instance for the streaming player screen, built once in the constructor and
 * reused for every chapter until release. load picks the byte source by the ocs flag, prepares the
 * chapter at a clamped start position and starts it only while the holder is active. setActive and
 * the resumeOnActive flag pause playback when the holder goes inactive and restart it later only
 * if it was playing or was loaded meanwhile. The ControllablePlayer methods pass through to
 * ExoPlayer, turning negative seeks and an unknown duration into 0. release must come last, since
 * a released ExoPlayer cannot be used again.
 */
package velvitro.reader.media.view.manager;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import velvitro.reader.media.view.widgets.ControllablePlayer;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.stream.ChunkedDataSource;

/**
 * The ExoPlayer of the streaming player screen: loads a chapter (plain file/URL, or an encrypted OCS chapter read
 * through {@link ChunkedDataSource}), and is what {@link velvitro.reader.media.view.widgets.PlayerController} drives.
 * {@link #setActive(boolean)} pauses it while the audio focus is lost and resumes it when it comes back.
 */
public class PlayerHolder implements ControllablePlayer {

    private final Context context;
    private final SimpleExoPlayer exoPlayer;
    /**
     * Starts true, so a load before any setActive call plays at once.
     */
    private boolean active = true;
    /**
     * Set while inactive when playback should restart on the next setActive(true); cleared once it
     * has restarted.
     */
    private boolean resumeOnActive;

    public PlayerHolder(Context context, Player.Listener listener) {
        // The application context is kept when there is one, so the player and its data source
        // factory don't hold the screen's context; otherwise the given context is used.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        exoPlayer = new SimpleExoPlayer.Builder(this.context).build();
        // Passing false keeps ExoPlayer from managing audio focus itself; focus changes reach the
        // player only through setActive.
        exoPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build(), false);
        // Registered before any load, so the listener also sees the first preparation's state
        // changes.
        exoPlayer.addListener(listener);
    }

    public SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    /** Prepares the chapter at {@code uri} and starts it at {@code positionMs}. */
    public void load(Uri uri, long positionMs, boolean ocs) {
        // For ocs the factory builds a new ChunkedDataSource(-1) each time ExoPlayer asks for a
        // source; otherwise the default factory opens files and URLs with the app's user agent.
        DataSource.Factory dataSourceFactory = ocs
                ? () -> new ChunkedDataSource(-1)
                : new DefaultDataSourceFactory(context, AppUtils.getUserAgent());
        MediaSource source = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        // A negative start is clamped, so -500 starts at 0.
        exoPlayer.setMediaSource(source, Math.max(0L, positionMs));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(active);
        // A chapter loaded while inactive stays paused but is marked, so the next setActive(true)
        // starts it.
        resumeOnActive = !active;
    }

    public boolean isPlaying() {
        // Buffering, idle or ended count as not playing even when play is requested.
        return exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() == Player.STATE_READY;
    }

    public void setActive(boolean active) {
        // Repeated calls with the same value are ignored; a second setActive(false) would
        // otherwise read the already-false playWhenReady and lose the earlier resume mark.
        if (this.active == active) {
            return;
        }
        this.active = active;
        if (!active) {
            // Remembers whether playback was requested before pausing, so only a playing chapter
            // restarts.
            resumeOnActive = exoPlayer.getPlayWhenReady();
            exoPlayer.setPlayWhenReady(false);
        } else if (resumeOnActive) {
            resumeOnActive = false;
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void release() {
        exoPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = exoPlayer.getDuration();
        // Before the duration is known ExoPlayer reports C.TIME_UNSET, which becomes 0 here.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public long getBufferedPosition() {
        return exoPlayer.getBufferedPosition();
    }

    @Override
    public void seekTo(long position) {
        // Negative positions seek to 0.
        exoPlayer.seekTo(Math.max(0L, position));
    }

    @Override
    public boolean getPlayWhenReady() {
        return exoPlayer.getPlayWhenReady();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        exoPlayer.setPlayWhenReady(playWhenReady);
    }
}
