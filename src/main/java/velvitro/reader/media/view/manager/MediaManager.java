package velvitro.reader.media.view.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import velvitro.reader.media.view.ExoPlayerActivity;
import velvitro.reader.media.view.PlayerCallbacks;
import velvitro.reader.media.view.presenter.MediaPresenter;
import velvitro.reader.media.view.service.intent.MediaPlayerIntent;

/**
 * Media of the streaming audio/video screen ({@link ExoPlayerActivity}): when the player service hands it a chapter
 * ("notify" request: URI, OCS flag, start position) it creates the {@link PlayerHolder} if needed, binds it to the
 * screen, shows the audio or video mode and plays; it reports loading/ready and the end of a chapter to the screen.
 */
public class MediaManager implements MediaPresenter {

    /** Modes of {@link PlayerCallbacks#showMode(int)}: 1 shows the audio view, anything else the video view. */
    private static final int MODE_AUDIO = 1;
    private static final int MODE_VIDEO = 0;

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "m4v", "mkv", "webm", "3gp", "mov", "avi", "ts");

    private final Context context;
    private final PlayerCallbacks callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerHolder playerHolder;
    private int mode = -1;

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_BUFFERING) {
                callbacks.setLoading(false);
            } else if (state == Player.STATE_READY) {
                callbacks.setLoading(true);
            } else if (state == Player.STATE_ENDED) {
                callbacks.togglePlayback();
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            if (videoSize.width > 0 && videoSize.height > 0) {
                showMode(MODE_VIDEO);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            callbacks.setLoading(true);
        }
    };

    public MediaManager(Context context, PlayerCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public PlayerHolder getPlayerHolder() {
        return playerHolder;
    }

    public Player getPlayer() {
        return playerHolder != null ? playerHolder.getExoPlayer() : null;
    }

    /** The screen is no longer visible: a paused player is freed (a playing one keeps playing in the background). */
    public void onStop() {
        if (playerHolder != null && !playerHolder.getPlayWhenReady()) {
            releasePlayer();
        }
    }

    @Override
    public void stopPlayback() {
        if (playerHolder != null) {
            playerHolder.setPlayWhenReady(false);
            playerHolder.getExoPlayer().stop();
        }
    }

    @Override
    public void loadMedia(MediaPlayerIntent intent) {
        Uri uri = intent.getUri();
        if (uri == null) {
            return;
        }
        handler.post(() -> play(uri, intent.getLength(), intent.isOcs()));
    }

    private void play(Uri uri, long positionMs, boolean ocs) {
        boolean created = playerHolder == null;
        if (created) {
            playerHolder = new PlayerHolder(context, listener);
            mode = -1;
        }
        showMode(isVideo(uri) ? MODE_VIDEO : MODE_AUDIO);
        if (created) {
            callbacks.bindPlayer();
        }
        callbacks.setLoading(false);
        playerHolder.load(uri, positionMs, ocs);
    }

    private void showMode(int newMode) {
        if (mode != newMode) {
            mode = newMode;
            callbacks.showMode(newMode);
        }
    }

    private static boolean isVideo(Uri uri) {
        String path = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.toString();
        int dot = path.lastIndexOf('.');
        return dot >= 0 && VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Intent getLaunchIntent() {
        return new Intent(context, ExoPlayerActivity.class);
    }

    @Override
    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        if (playerHolder != null) {
            playerHolder.release();
            playerHolder = null;
            mode = -1;
        }
    }
}
