/*
 * Draws a play/pause/skip bar with a seek bar and time labels, and drives a ControllablePlayer and
 * a PlayerControls presenter from it. The constructor reads the styled attributes, inflates the
 * audio or video layout they select, binds the views and tints the icons, so every view field is
 * ready once construction ends. Clicks and seek-bar releases act on the player and log an
 * analytics event. setPlaying starts or stops two repeating timers on the main thread: one
 * repaints progress each second and one reports the position to the presenter. Both timers and the
 * seek bar read player and presenter, so both should be set before playback starts.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import app.databinding.StyleableAttrs;
import player.control.PlayerControls;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.DateUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.DottedSeekBar;
import velvitro.reader.utils.widgets.PlayPauseDrawable;

public class PlayerController extends ConstraintLayout {

    @BindView(R.id.exo_prev)
    AppCompatImageView previous;
    @BindView(R.id.exo_rew)
    AppCompatImageView backReplay;
    @BindView(R.id.exo_play)
    AppCompatImageView playPause;
    @BindView(R.id.exo_ffwd)
    AppCompatImageView forwardReplay;
    @BindView(R.id.exo_next)
    AppCompatImageView next;
    @BindView(R.id.player_progress)
    DottedSeekBar playerProgress;
    @BindView(R.id.exo_position_player)
    TextView exoPosition;
    @BindView(R.id.exo_duration_player)
    TextView exoDuration;

    @BindString(R.string.STRING_MEDIA_TIME_PLAYED)
    String strTimePlayed;
    @BindString(R.string.STRING_MEDIA_TIME_LEFT)
    String strTimeLeft;

    /**
     * Colour applied to every button icon, read from attribute index 0 before the layout is
     * inflated, with color_video_80 as the fallback.
     */
    private int tintColor;
    /**
     * Flag that both repeating timers check before reposting themselves; setPlaying only acts when
     * it changes.
     */
    private boolean playing = false;
    private ControllablePlayer player;
    /**
     * Holds the pending progressUpdater post. It is replaced each time the updater is posted, and
     * removeCallbacks only clears posts made through the same handler, so stopping must use this
     * field's current value.
     */
    private Handler updateHandler = new Handler();
    private PlayerControls presenter;
    /**
     * Created in applyTint during inflation, so it is null until inflateLayout has run.
     */
    PlayPauseDrawable playPauseDrawable;
    /**
     * 0 selects the audio layout, and any other value selects the video layout.
     */
    private int mediaType = 0;

    public PlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as root and attachToRoot true, inflate returns this view itself, so
        // rootView and the controller are the same object.
        View rootView = inflater.inflate(mediaType == 0 ? R.layout.layout_player_audio_controller : R.layout.layout_player_video_controller,
                this, true);
        // Binds this controller's annotated fields; applyTint below dereferences them, so binding
        // must come first.
        ButterKnife.bind(rootView);
        applyTint(tintColor);

        playerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the release of a drag seeks. The bar runs 0 to 100, so the target is a percent
            // of the duration in milliseconds, divided down to seconds for seekTo2: 50 on a
            // 600,000 ms track gives 50*600000/100/1000 = 300.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(presenter != null) {
                    AnalyticsHelper.getInstance().logEvent(presenter.isAudio() ? "EVENT_AUDIO_PROGRESS_BAR" : "EVENT_VIDEO_PROGRESS_BAR");
                    presenter.seekTo2(seekBar.getProgress() * player.getDuration() / 100 / 1000);
                }
            }
        });
    }

    /**
     * Index 1 holds the media type string; it must be read before inflateLayout, because it picks
     * the layout.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PlayerController);
        tintColor = ta.getColor(0,
                context.getResources().getColor(R.color.color_video_80));
        mediaType = AppUtils.parseDigits(ta.getString(1));
        inflateLayout(context);
    }


    private void startPlayAnimation() {
        playPauseDrawable.setPlaying(true);

    }

    private void stopPlayAnimation() {
        playPauseDrawable.setPaused(true);
    }


    private void showBookmarks(List bookmarks) {
        playerProgress.setDots(bookmarks);
    }


    /**
     * Repaints the seek bar, the time labels and their accessibility descriptions from the
     * player's position, buffered position and duration, all in milliseconds.
     */
    private void updateProgress() {
        long currentPosition = player.getCurrentPosition();
        long duration = player.getDuration();
        long timeLeft = duration - currentPosition;

        // A zero or negative duration would break the percentages below, so nothing is repainted.
        if (duration <= 0) {
            return;
        }

        // Progress and buffered marks are percents: position 90,000 ms of 600,000 ms sets 15.
        playerProgress.setProgress((int) (currentPosition * 100 / duration));
        playerProgress.setSecondaryProgress((int) (player.getBufferedPosition() * 100 / duration));

        long minutesPosition = TimeUnit.MILLISECONDS.toMinutes(currentPosition);
        // Seconds past the whole minute: 90,000 ms is 1 minute and 90 - 60 = 30 seconds, and the
        // same split gives 8 minutes 30 seconds for the 510,000 ms left.
        long secondsPosition = TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition));

        long minutesTimeLeft = TimeUnit.MILLISECONDS.toMinutes(timeLeft);
        long secondsTimeLeft = TimeUnit.MILLISECONDS.toSeconds(timeLeft) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeLeft));

        playerProgress.setContentDescription(String.format(strTimePlayed, minutesPosition, secondsPosition).concat(" , ").concat(String.format(strTimeLeft, minutesTimeLeft, secondsTimeLeft)));

        exoPosition.setText(DateUtils.formatUtcHour(player.getCurrentPosition()));
        exoPosition.setContentDescription(String.format(strTimePlayed, minutesPosition, secondsPosition));

        // The visible text is the total duration, while the spoken description is the time left.
        exoDuration.setText(DateUtils.formatUtcHour(player.getDuration()));
        exoDuration.setContentDescription(String.format(strTimeLeft, minutesTimeLeft, secondsTimeLeft));
    }


    /**
     * Tints the four skip icons and builds a fresh PlayPauseDrawable for the play button with the
     * same colour; playPauseDrawable is replaced on every call.
     */
    private void applyTint(int tintColor) {
        ImageViewCompat.setImageTintList(playPause, ColorStateList.valueOf(tintColor));
        playPauseDrawable = new PlayPauseDrawable(playPause);
        playPauseDrawable.setPaused(false);
        playPauseDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        playPause.setImageDrawable(playPauseDrawable);

        ImageViewCompat.setImageTintList(backReplay, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(forwardReplay, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(next, ColorStateList.valueOf(tintColor));
        ImageViewCompat.setImageTintList(previous, ColorStateList.valueOf(tintColor));
    }

    /**
     * Posting to the seek bar's queue runs the repaint on the UI thread after any pending layout.
     */
    private void refreshProgress() {
        playerProgress.post(() -> updateProgress());
    }

    public void startDrawableAnimation() {
        playPauseDrawable.setPlaying(true);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean startCounter) {
        // The early return on an unchanged value keeps repeated calls from stacking extra timers.
        if (this.playing == startCounter)
            return;
        this.playing = startCounter;

        if (this.playing) {
            playPause.post(() -> startPlayAnimation());
        } else {
            playPause.post(() -> stopPlayAnimation());
        }

        if (this.playing) {
            // Refreshes the progress views every second while playing
            Handler refreshHandler = new Handler();
            // One-second loop that repaints, reposts itself while playing is true and reports the
            // position to the presenter. It has no stored handler and ends on its first run after
            // playing turns false, which still repaints and reports once more.
            refreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshProgress();
                    if (playing) {
                        refreshHandler.postDelayed(this, 1000);
                    }
                    presenter.onSeekComplete(player.getCurrentPosition());
                }
            }, 1000);
            // A new handler is stored before posting so that the else branch and pauseUpdates
            // clear this same handler's pending updater.
            updateHandler = new Handler();
            updateHandler.post(progressUpdater);
        } else {
            // Only the ten-second updater is removed; the one-second loop stops through the flag.
            updateHandler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Leaves the icon alone, and because the flag is now false, a later setPlaying(false) returns
     * early without animating either.
     */
    public void pauseUpdates() {
        this.playing = false;
        updateHandler.removeCallbacks(progressUpdater);
    }

    public void resetState() {
        this.playing = false;
        updateHandler.removeCallbacks(progressUpdater);
    }

    /**
     * All five buttons reach this method through the generated binding. Nothing happens until a
     * player is set, and chapter skips also need a presenter.
     */
    @OnClick({R.id.exo_prev, R.id.exo_rew, R.id.exo_play, R.id.exo_ffwd, R.id.exo_next})
    public void onViewClicked(View view) {
        if (player != null) {
            switch (view.getId()) {
                case R.id.exo_prev:
                    if (presenter != null) {
                        AnalyticsHelper.getInstance().logEvent(presenter.isAudio() ? "EVENT_AUDIO_SKIP_CHAPTER_BACKWARD" : "EVENT_VIDEO_SKIP_CHAPTER_BACKWARD");
                        presenter.playPrevious();
                    }
                    break;
                case R.id.exo_rew:
                    // Rewinds ten seconds, clamped at the start: 4,000 ms becomes -6,000 and is
                    // raised to 0.
                    long backDstPosition = player.getCurrentPosition() - 10000;
                    if (backDstPosition <= 0) {
                        backDstPosition = 0;
                    }
                    AnalyticsHelper.getInstance().logEvent(presenter != null && presenter.isAudio() ? "EVENT_AUDIO_SKIP_10S_BACKWARD" : "EVENT_VIDEO_SKIP_10S_BACKWARD");
                    player.seekTo(backDstPosition);
                    refreshProgress();
                    break;
                case R.id.exo_play:
                    if(presenter != null && presenter.isAudio()) {
                        AnalyticsHelper.getInstance().logEvent(!player.getPlayWhenReady() ? "EVENT_AUDIO_PLAY" : "EVENT_AUDIO_PAUSE");
                    }
                    // Asks the player for the opposite of its current play-when-ready; the icon
                    // only follows through setPlaying.
                    setPlayWhenReady(!player.getPlayWhenReady());
                    break;
                case R.id.exo_ffwd:
                    // Skips forward ten seconds, clamped to the duration: 595,000 ms on a 600,000
                    // ms track stops at 600,000.
                    long forwardDstPosition = player.getCurrentPosition() + 10000;
                    if (forwardDstPosition >= player.getDuration()) {
                        forwardDstPosition = player.getDuration();
                    }
                    AnalyticsHelper.getInstance().logEvent(presenter != null && presenter.isAudio() ? "EVENT_AUDIO_SKIP_10S_FORWARD" : "EVENT_VIDEO_SKIP_10S_FORWARD");
                    player.seekTo(forwardDstPosition);
                    refreshProgress();
                    break;
                case R.id.exo_next:
                    if (presenter != null) {
                        AnalyticsHelper.getInstance().logEvent(presenter.isAudio() ? "EVENT_AUDIO_SKIP_CHAPTER_FORWARD" : "EVENT_VIDEO_SKIP_CHAPTER_FORWARD");
                        presenter.playNext();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // Reports the position (in seconds) and duration to the presenter every 10 seconds while playing
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The position is sent in whole seconds and the duration in milliseconds, as the
            // player returns it.
            presenter.updateProgress((int) (player.getCurrentPosition() / 1000), player.getDuration());
            if (playing) {
                // Replacing updateHandler on each repost keeps the field on the handler that holds
                // the pending post, which removeCallbacks needs.
                updateHandler = new Handler();
                updateHandler.postDelayed(this, 10000);
            }
        }
    };

    /**
     * Posting delivers the dots on the seek bar's thread after pending layout.
     */
    public void setBookmark(final List<Integer> bookmarks) {
        playerProgress.post(() -> {
            showBookmarks(bookmarks);
        });
    }

    public void setPlayer(ControllablePlayer player) {
        this.player = player;
    }

    public void setPresenter(PlayerControls presenter) {
        this.presenter = presenter;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

}
