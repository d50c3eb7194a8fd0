/*
 * Runs the audio book player screen. onCreate inflates the layout and binds the views, then
 * onPostCreate builds the AudioPlayerPresenter and wires it into the controllers, the dialogs and
 * a QuanerelPresenter, so any method that uses player assumes onPostCreate has run. The player
 * calls back through the view methods to set the title, chapter, loading state and bookmarks, and
 * most of these post the UI change to the target view. The sleep timer state lives in three fields
 * shared by the dialog callbacks, a CountDownTimer and the chapter-end check, and it either counts
 * down to a pause or pauses at the end of a chapter. update takes integer commands from an
 * Observable and forwards play, pause, next and previous to the player.
 */
package velvitro.reader.quanerel.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import io.audioengine.mobile.PlaybackEvent;

import java.util.List;
import java.util.Observable;

import app.player.AudioPlayerPresenter;
import velvitro.reader.base.view.BaseMediaActivity;
import velvitro.reader.quanerel.view.intent.QuanerelIntent;
import velvitro.reader.media.view.PlayerCallbacks;
import velvitro.reader.media.view.widgets.BookmarkDialogFragment;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.media.view.widgets.SleeperTimerDialogFragment;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class QuanerelActivity extends BaseMediaActivity<QuanerelPresenter> implements PlayerCallbacks, SleeperTimerDialogFragment.TimerListener,
        BookmarkDialogFragment.BookmarkSaveListener, QuanerelView {

    @BindView(R.id.horizontal_guideline)
    Guideline horizontalGuideline;

    @BindView(R.id.info_thumbnail)
    ThumbnailImageView infoThumbnail;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.chapter_name)
    TextView chapterName;

    @BindView(R.id.player_content_controller)
    PlayerContentController playerContentController;

    @BindView(R.id.player_controller)
    PlayerController playerController;

    @BindView(R.id.media_controller)
    ConstraintLayout mediaController;

    @BindView(R.id.exo_overlay_view)
    ExoPlayerMotionView exoOverlayView;

    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;

    @BindString(R.string.STRING_CHAPTER_READ_FORMAT)
    String chapterFormat;

    /**
     * Created in onPostCreate and returned by getCurrentMedia, and null before then.
     */
    private QuanerelPresenter presenter;

    /**
     * One instance is shared by both controllers, both dialogs and the presenter. It is created in
     * onPostCreate, so callbacks that dereference it before then fail.
     */
    private AudioPlayerPresenter player;

    private BookmarkDialogFragment bookmarkDialog;

    private SleeperTimerDialogFragment sleeperTimerDialog;

    /**
     * The running countdown, or null when none runs. It is cancelled before any replacement, so
     * only one counts at a time.
     */
    private CountDownTimer sleepTimer;
    /**
     * Milliseconds the sleep timer has left. It is updated on each tick, added to by custom timer
     * choices, and reset to 0 when the countdown finishes or the timer is removed.
     */
    private long sleepTimerRemaining;
    /**
     * True when playback should pause at the end of the current chapter rather than after a
     * countdown. While it is set, togglePlayback and onChapterCompleted remove the timer instead
     * of playing the next chapter.
     */
    private boolean stopAtChapterEnd;

    /**
     * Set when a custom time is chosen while paused, so the countdown waits for the next toggle
     * instead of running during the pause.
     */
    private boolean pendingTimerResume = false;

    @Override
    protected QuanerelPresenter getCurrentMedia() {
        return presenter;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Only stores the new intent; onPlayerBound later reads the content id from it.
        setIntent(intent);
    }

    @Override
    public void loadThumbnail(String url) {
        GlideHelper.getInstance().getRequestManager().load(url).centerCrop().into(infoThumbnail);
    }

    @Override
    protected void onPlayerBound() {
        // Sends the content id from the launch intent to the bound player.
        sendNotifyAction(getIntent().getStringExtra(QuanerelIntent.EXTRA_CONTENT_ID));
    }

    @Override
    public void setChapterName(String name) {
        if (chapterName != null) {
            // Posting moves the text change onto the view's UI queue, so callers on other threads
            // can use this method.
            chapterName.post(() -> showChapterName(name));
        }
        // Every chapter change also goes through setLoading with true.
        setLoading(true);
    }

    @Override
    public void setLoading(boolean loading) {
        // The controller receives the loading flag as its playing state. The loading view is
        // hidden when loading is true, and it is shown when loading is false only if the view is
        // gone and the player still reports buffering.
        super.setLoading(loading);
        if (playerController != null) {
            runOnUiThread(() -> setControllerPlaying(loading));
        }
        if (loading) {
            loadingView.post(() -> hideLoading());
        } else if (loadingView.getVisibility() == View.GONE && player.isBuffering()) {
            loadingView.post(() -> showLoading());
        }
    }

    @Override
    public void updateChapters() {
        exoOverlayView.setChapterAdapter(player.getChapterList());
        exoOverlayView.showToc();
    }

    @Override
    public void onSleepTimerToggled(boolean start) {
        // With start true, a running countdown is cancelled. Otherwise a countdown restarts from
        // sleepTimerRemaining when one existed or a resume is pending, and the pending flag is
        // cleared. For example, a 10 minute choice made while paused sets the pending flag, and
        // the next toggle then starts a 600000 ms countdown.
        if (start && sleepTimer != null) {
            sleepTimer.cancel();
        } else if (!(sleepTimer == null && !pendingTimerResume)) {
            pendingTimerResume = false;
            startSleepTimer(sleepTimerRemaining);
        }
    }

    @Override
    public void setAccessibilityEnabled(boolean enabled) {
        // When disabled, hiding descendants removes the whole window content from accessibility
        // services.
        getWindow().getDecorView().setImportantForAccessibility(
                enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    @Override
    public void resumePlayback() {
        loadingView.post(() -> hideLoadingView());
    }

    @Override
    public void onControllerHidden() {
        if (playerController != null) {
            playerController.resetState();
        }
    }

    @Override
    public void onBookmarkSaved(String name) {
        if (player != null) {
            player.addBookmark(name);
        }
    }

    @Override
    public void onTimerSaved(long miliseconds) {
        // The choice falls into three cases. No timer clears the time, the mode and any countdown.
        // End of chapter copies the player's remaining time and sets stopAtChapterEnd. Any other
        // value is added to the time left: for example, 300000 ms left plus a 600000 ms choice
        // gives 900000 ms, which starts at once if playing or is held pending if paused.
        if (miliseconds == SleeperTimerDialogFragment.noTimerValue) {
            sleepTimerRemaining = 0;
            stopAtChapterEnd = false;
            if (sleepTimer != null) sleepTimer.cancel();
            refreshSleepTimer();
        } else if (miliseconds == SleeperTimerDialogFragment.endOfChapterValue) {
            //stop at end of playing track
            sleepTimerRemaining = player.getRemainingTime();
            stopAtChapterEnd = true;
            refreshSleepTimer();
        } else {
            //set custom timer
            sleepTimerRemaining = sleepTimerRemaining + miliseconds;
            if (playerController.isPlaying()) {
                startSleepTimer(sleepTimerRemaining);
            } else {
                pendingTimerResume = true;
                refreshSleepTimer();
            }
        }
        // Runs the chapter-end check in case end-of-chapter mode is now active.
        onPlaybackEmpty();
    }

    @Override
    public void setBookmarks(List<Integer> bookmarks) {
        if (playerController != null) {
            playerController.setBookmark(bookmarks);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exo_quanerel_player_activity);
        // Binding must follow setContentView so that the required view ids exist.
        ButterKnife.bind(this);
        hideActionBar();
    }

    @Override
    public void bindOverlayPlayer() {
        exoOverlayView.setTocListener(player);
    }

    @Override
    public void onMediaIdChanged(String mediaId) {
        showMessage(mediaId);
    }

    @Override
    public void showSleepTimerDialog() {
        sleeperTimerDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        setLoading(playing);
        // After setLoading, this also applies the playing flag to the controller on the UI thread.
        runOnUiThread(() -> applyControllerPlaying(playing));
    }

    @Override
    public void setTitle3(String title) {
        if (titleName != null) {
            titleName.post(() -> showTitleName(title));
        }
    }

    @Override
    public void togglePlayback() {
        // In end-of-chapter mode the timer is removed instead of advancing to the next chapter.
        if (!stopAtChapterEnd) {
            player.playNext();
        } else {
            sleeperTimerDialog.removeTimer();
        }
    }

    @Override
    public long getPosition() {
        // The position is narrowed to int and then widened back to long, and it is 0 when there is
        // no player.
        return player != null ? (int) player.getCurrentPosition() : 0;
    }

    @Override
    public void showBookmarks() {
        // Playback pauses before the bookmark dialog opens, and the dialog is shown only if it is
        // not already visible.
        player.pause2();
        if (bookmarkDialog != null && !bookmarkDialog.isVisible()) {
            bookmarkDialog.show(getSupportFragmentManager());
        }
    }

    @OnClick
    public void onBackButtonClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Every back press returns RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPause() {
        // Progress is saved before the activity pauses, and the transition override sets the exit
        // animation.
        player.saveProgress();
        super.onPause();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    private void showTitleName(String title) {
        titleName.setText(title);
    }

    private void showChapterName(String name) {
        // The chapter name is passed through AppUtils.parseDigits and inserted into the bound
        // chapter format string.
        chapterName.setText(String.format(chapterFormat, AppUtils.parseDigits(name)));
    }

    private void setControllerPlaying(boolean loading) {
        playerController.setPlaying(loading);
    }

    private void applyControllerPlaying(boolean loading) {
        playerController.setPlaying(loading);
    }

    /**
     * Posted by onPlaybackEmpty in end-of-chapter mode. It acts only when the position is at or
     * under 1000 ms, within the first second of the track, and then it pauses, clears the mode and
     * removes the dialog's timer.
     */
    private Runnable chapterEndCheck = new Runnable() {
        @Override
        public void run() {
            if (player.getCurrentPosition() <= 1000) {
                player.pause2();
                stopAtChapterEnd = false;
                sleeperTimerDialog.removeTimer();
            }
        }
    };

    private void startSleepTimer(long duration) {
        if (sleepTimer != null) sleepTimer.cancel();
        // Each 1000 ms tick stores the milliseconds left, so a cancel followed by a toggle can
        // restart the countdown from where it stopped.
        sleepTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sleepTimerRemaining = millisUntilFinished;
                refreshSleepTimer();
            }

            @Override
            public void onFinish() {
                // When the countdown ends, it clears all timer state, resets the content
                // controller's timer display and pauses playback.
                sleepTimer = null;
                sleepTimerRemaining = 0;
                playerContentController.setSleepTimer(false, 0);
                player.pause2();
                stopAtChapterEnd = false;
                sleeperTimerDialog.removeTimer();
            }
        };
        sleepTimer.start();
    }

    private void refreshSleepTimer() {
        // Pushes the same mode and time to the content controller and, once it exists, to the
        // timer dialog.
        playerContentController.setSleepTimer(stopAtChapterEnd, sleepTimerRemaining);
        if (sleeperTimerDialog != null) {
            sleeperTimerDialog.setSelectedTime(stopAtChapterEnd, sleepTimerRemaining);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Order matters: the player must exist before it is handed to the controllers, the dialogs
        // and the presenter.
        player = new AudioPlayerPresenter(this);
        playerController.setPlayer(player);
        playerController.setPresenter(player);
        playerContentController.setListener(player);
        exoOverlayView.setMode(ExoPlayerMotionView.MODE_AUDIO);
        sleeperTimerDialog = SleeperTimerDialogFragment.newInstance(ExoPlayerMotionView.MODE_AUDIO);
        sleeperTimerDialog.setListener(this);
        bookmarkDialog = BookmarkDialogFragment.newInstance(ExoPlayerMotionView.MODE_AUDIO);
        bookmarkDialog.setSaveListener(this);
        presenter = new QuanerelPresenter(this, player);
    }

    @Override
    public void onPlaybackEmpty() {
        if (stopAtChapterEnd) {
            // The Handler uses the current thread's looper, so the check runs after the current
            // callback returns.
            new Handler().post(chapterEndCheck);
        }
    }

    @OnClick
    public void showBookmarkButtonClick(View view) {
        // Loads the player's bookmark list into the overlay and opens it.
        exoOverlayView.setBookmarkAdapter(player.getBookmarkList());
        exoOverlayView.showToc();
    }

    @Override
    public void bindPlayer() {
        //nothing to do
    }

    @Override
    public void showMode(int mode) {
        //nothing to do
    }

    @Override
    public void setPlaybackSpeed(float playerSpeed) {
        //nothing to do
    }

    @Override
    public void setPendingPosition(long position) {
        // nothing to do
    }

    @Override
    public void setAudioFocusLost(boolean audioFocusLost) {
        // nothing to do
    }

    @Override
    public void seekRelative(long seek) {
        // nothing to do
    }

    @Override
    public void seekTo(long seek) {
        // nothing to do
    }

    @Override
    public long getDuration() {
        // Duration is always reported as 0 from this screen.
        return 0;
    }

    @Override
    public void onPlaybackEvent(PlaybackEvent event) {
        // nothing to do
    }

    @Override
    public void onPlaybackEventDone(PlaybackEvent playbackEvent) {
        // nothing to do
    }

    @Override
    public void onPlaybackStopped() {
        // nothing to do
    }

    @Override
    public void loadMedia(String mediaId, long startAt) {
        // nothing to do
    }

    @Override
    public void hideOverlay() {
        exoOverlayView.hideToc();
    }

    @Override
    public void onChapterCompleted() {
        // Uses the same branching as togglePlayback when a chapter finishes.
        if (!stopAtChapterEnd) {
            player.playNext();
        } else {
            sleeperTimerDialog.removeTimer();
        }
    }

    @Override
    public void update(Observable observable, Object value) {
        // Only Integer values are handled, and other values or unlisted numbers are ignored. Each
        // handled case logs an analytics event and then acts only if the player exists.
        if (value instanceof Integer) {
            switch ((Integer) value) {
                case 126://PLAY
                // This value shares the play branch with the case above.
                case 85:
                    AnalyticsHelper.getInstance().logEvent("EVENT_AUDIO_PLAY_MINIPLAYER");
                    if (player != null) {
                        player.setPlayWhenReady(true);
                    }
                    break;
                case 127://PAUSE
                // This value shares the pause branch with the case above.
                case 86:
                    AnalyticsHelper.getInstance().logEvent("EVENT_AUDIO_PAUSE_MINIPLAYER");
                    if (player != null) {
                        player.pause2();
                    }
                    break;
                case 87://NEXT
                    AnalyticsHelper.getInstance().logEvent("EVENT_AUDIO_SKIP_CHAPTER_FORWARD_MINIPLAYER");
                    if (player != null) {
                        player.playNext();
                    }
                    break;
                case 88://PREVIOUS
                    AnalyticsHelper.getInstance().logEvent("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD_MINIPLAYER");
                    if (player != null) {
                        player.playPrevious();
                    }
                    break;
            }
        }
    }
}
