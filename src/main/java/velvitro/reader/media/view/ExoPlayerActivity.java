/*
 * Hosts one ExoPlayer-backed playback screen that switches between an audio layout and a
 * fullscreen video layout inside a shared container. A presenter reads the launch intent and
 * supplies the chapter URI, the table of contents and the bookmarks, while a media manager owns
 * the player holder that every playback call goes through. Lifecycle callbacks, media-key events,
 * sleep-timer dialogs and bookmark dialogs all funnel into that same holder. The static instance
 * and manager let other code pause playback without a reference to the activity. Loading state,
 * the sleep countdown and a pending seek are kept in fields and applied once the player reports it
 * is ready.
 */
package velvitro.reader.media.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.Observable;

import player.control.MediaPlayerPresenter;
import es.velvitro.vodafone.R;
import velvitro.reader.base.view.BaseMediaActivity;
import velvitro.reader.media.view.manager.MediaManager;
import velvitro.reader.media.view.widgets.BookmarkDialogFragment;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.media.view.widgets.SleeperTimerDialogFragment;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class ExoPlayerActivity extends BaseMediaActivity<MediaManager> implements PlayerCallbacks, SleeperTimerDialogFragment.TimerListener, BookmarkDialogFragment.BookmarkSaveListener {

  /**
   * Shared by all instances; set in the static block to accept cookies only from the server that
   * served the request.
   */
  private static final CookieManager cookieManager = new CookieManager();
  /**
   * Static and replaced on each onCreate, so pauseIfRecordMatches always acts on the most recently
   * created screen's player.
   */
  private static MediaManager mediaManager;
  private static ExoPlayerActivity instance;
  @BindView(R.id.chapter_name)
  TextView chapterName;
  @BindView(R.id.exo_overlay_view)
  ExoPlayerMotionView exoOverlayView;
  @BindView(R.id.loading_view)
  NotTouchableLoadingView loadingView;
  @BindView(R.id.media_container)
  FrameLayout mediaContainer;
  @BindView(R.id.player_content_controller)
  PlayerContentController playerContentController;
  @BindView(R.id.player_controller)
  PlayerController playerController;
  @BindView(R.id.player_view)
  PlayerView playerView;
  @BindView(R.id.title_name)
  TextView titleName;
  /**
   * Inflated lazily and set to null by resetPlayerViews; a non-null audioView is also how the
   * bookmark and sleep-timer handlers tell audio mode from video mode.
   */
  private View audioView;
  /**
   * Set to null by resetPlayerViews, after which hideRunnable no longer schedules its delayed
   * auto-hide.
   */
  private Handler hideHandler = new Handler();
  private View videoView;
  private MediaPlayerPresenter presenter;
  private SleeperTimerDialogFragment sleepTimerFragment;
  private BookmarkDialogFragment bookmarkFragment;
  private boolean audioFocusLost = false;
  private CountDownTimer sleepTimer;
  private boolean sleepTimerRunning;
  /**
   * Flag to know if the current media is being loaded for the first time
   */
  private boolean firstLoad = true;
  /**
   * Milliseconds left on the sleep timer; onTick updates it every second and onTimerSaved adds
   * chosen durations to it.
   */
  private long remainingSleepMs = 0;
  /**
   * Set when a timer is chosen while playback is stopped, so updateLoadingState starts the
   * countdown on the next ready state.
   */
  private boolean resumeSleepTimer = false;
  /**
   * Seek target applied by resumePlayback; zero means nothing pending.
   */
  private long pendingSeekMs = 0;
  private AudioManager audioManager;
  /**
   * URI prepared by loadIntentData for a new record, used by onPlayerBound instead of preparing
   * the intent a second time.
   */
  private Uri pendingUri = null;

  static {
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }

  /**
   * Swaps the audio layout into the container only when it is not already the first child, so
   * repeated calls do not add it twice.
   */
  private void showAudioView() {
    if (audioView == null) {
      audioView = LayoutInflater.from(this).inflate(R.layout.fragment_media_audio, null, true);
    }
    if (mediaContainer.getChildCount() == 0 || mediaContainer.getChildAt(0) != audioView) {
      showSystemBars();
      playerView.setVisibility(View.GONE);
      mediaContainer.addView(audioView, 0);
      mediaContainer.setVisibility(View.VISIBLE);
      // Rebinding after the layout is attached lets the optional views it holds (title, chapter,
      // controllers) be found and assigned.
      ButterKnife.bind(this);

      sleepTimerFragment = SleeperTimerDialogFragment.newInstance(ExoPlayerMotionView.MODE_AUDIO);
      sleepTimerFragment.setListener(this);
      bookmarkFragment = BookmarkDialogFragment.newInstance(ExoPlayerMotionView.MODE_AUDIO);
      bookmarkFragment.setSaveListener(this);

      exoOverlayView.setMode(ExoPlayerMotionView.MODE_AUDIO);
      if (playerContentController != null) {
        playerContentController.setMode(ExoPlayerMotionView.MODE_AUDIO);
      }

      // Loads the cover image; both the success and failure paths end in sendInformationAction,
      // and returning false leaves Glide's default handling in place.
      GlideHelper.getInstance().loadBitmapAsync(presenter.getRecordTitle(), new RequestListener<Bitmap>() {
        private void showThumbnail(Bitmap resource) {
          ((AppCompatImageView) findViewById(R.id.info_thumbnail)).setImageBitmap(resource);
          sendInformationAction();
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
          // Glide may report on a background thread, so the ImageView update is posted to the UI
          // thread.
          runOnUiThread(() -> showThumbnail(resource));
          return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
          sendInformationAction();
          return false;
        }
      });

    }
  }

  /**
   * Same attach-once check as the audio path, but the player view is shown, the screen goes
   * fullscreen and the controls auto-toggle after 5000 ms.
   */
  private void showVideoView() {
    if (videoView == null) {
      videoView = LayoutInflater.from(this).inflate(R.layout.fragment_media_video, null, true);
    }
    if (mediaContainer.getChildCount() == 0 || mediaContainer.getChildAt(0) != videoView) {
      enterFullscreen();
      playerView.setVisibility(View.VISIBLE);
      mediaContainer.addView(videoView, 0);
      mediaContainer.setVisibility(View.VISIBLE);
      ButterKnife.bind(this);

      sleepTimerFragment = SleeperTimerDialogFragment.newInstance(ExoPlayerMotionView.MODE_VIDEO);
      sleepTimerFragment.setListener(this);
      bookmarkFragment = BookmarkDialogFragment.newInstance(ExoPlayerMotionView.MODE_VIDEO);
      bookmarkFragment.setSaveListener(this);

      exoOverlayView.setMode(ExoPlayerMotionView.MODE_VIDEO);
      if (playerContentController != null) {
        playerContentController.setMode(ExoPlayerMotionView.MODE_VIDEO);
      }

      new Handler().postDelayed(hideRunnable, 5000);
    }
  }

  /**
   * Does nothing when the presenter reports the intent is for the current record, so re-delivering
   * the same intent keeps playback and views intact.
   */
  private void loadIntentData() {
    if (presenter.isDifferentRecord(getIntent())) {
      resetPlayerViews();
      pendingUri = presenter.prepareFromIntent(getIntent());
      exoOverlayView.setChapterAdapter(presenter.getTocPanel());
      exoOverlayView.setTocListener(presenter);
    }
  }

  private void showLoadingView() {
    loadingView.setVisibility(View.VISIBLE);
  }

  /**
   * When ready, hides the spinner and starts any deferred sleep timer. When not ready, shows the
   * spinner only while the player is buffering. The controller's play state is left alone during
   * buffering. firstLoad is passed to the presenter and cleared after the first ready state, so
   * restorePlayback sees true exactly once per loaded record.
   */
  private void updateLoadingState(boolean ready) {
    if (ready) {
      loadingView.setVisibility(View.GONE);
      if (resumeSleepTimer) {
        startSleepTimer(remainingSleepMs);
        resumeSleepTimer = false;
      }
    } else {
      if (mediaManager != null && mediaManager.getPlayerHolder() != null && mediaManager.getPlayerHolder().getExoPlayer() != null
              && mediaManager.getPlayerHolder().getExoPlayer().getPlaybackState() == Player.STATE_BUFFERING && loadingView.getVisibility() == View.GONE) {
        loadingView.setVisibility(View.VISIBLE);
      }
    }

    if (playerController != null && mediaManager != null && mediaManager.getPlayerHolder() != null
            && mediaManager.getPlayerHolder().getExoPlayer() != null && mediaManager.getPlayerHolder().getExoPlayer().getPlaybackState() != Player.STATE_BUFFERING) {
      playerController.setPlaying(ready);
    }

    presenter.restorePlayback(ready, firstLoad);
    if (ready) firstLoad = false;
  }

  private void setBookmarkList(List list) {
    playerController.setBookmark(list);
  }

  private void showResetLoadingView() {
    loadingView.setVisibility(View.VISIBLE);
  }

  private void clearMediaContainer() {
    mediaContainer.removeAllViews();
  }

  private void setChapterText(String chapter) {
    chapterName.setText(chapter);
  }

  private void setTitleText(String title) {
    titleName.setText(title);
  }

  /**
   * Pauses when the launching intent's record_id matches ignoring case, or when recordId is empty,
   * which matches any record. Needs a live instance, and the intent must carry record_id.
   */
  public static void pauseIfRecordMatches(String recordId) {
    if (instance != null && mediaManager.getPlayerHolder() != null) {
      if (instance.getIntent().getStringExtra("record_id").equalsIgnoreCase(recordId) || recordId.isEmpty()) {
        mediaManager.getPlayerHolder().setPlayWhenReady(false);
      }
    }
  }

  /**
   * Replaces any running countdown. The timer ticks once per second, so remainingSleepMs counts
   * down in steps of roughly 1000 ms. When it finishes, playback is paused and the timer state is
   * cleared in the content controller and the dialog.
   */
  private void startSleepTimer(long time) {
    if (sleepTimer != null) {
      sleepTimer.cancel();
    }
    sleepTimer = new CountDownTimer(time, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        remainingSleepMs = millisUntilFinished;
        updateSleepTimerViews();
      }

      @Override
      public void onFinish() {
        remainingSleepMs = 0;
        if (playerContentController != null) {
          playerContentController.setSleepTimer(false, 0);
        }
        if (mediaManager != null && mediaManager.getPlayerHolder() != null) {
          mediaManager.getPlayerHolder().setPlayWhenReady(false);
        }
        sleepTimerRunning = false;
        sleepTimerFragment.removeTimer();
      }
    }.start();
  }

  private void updateSleepTimerViews() {
    if (playerContentController != null)
      playerContentController.setSleepTimer(sleepTimerRunning, remainingSleepMs);
    if (sleepTimerFragment != null)
      sleepTimerFragment.setSelectedTime(sleepTimerRunning, remainingSleepMs);
  }

  @OnClick
  @Optional
  public void onBackButtonClick(View view) {
    onBackPressed();
  }


  /**
   * Only reads the playing flag, window index and content position from the holder; the player
   * itself is not released here.
   */
  private void releasePlayer() {
    if (mediaManager.getPlayerHolder() != null) {
      mediaManager.getPlayerHolder().isPlaying();
      mediaManager.getPlayerHolder().getExoPlayer().getCurrentWindowIndex();
      Math.max(0L, mediaManager.getPlayerHolder().getExoPlayer().getContentPosition());
    }
  }

  /**
   * Expects mediaManager to already hold a player holder. Retry from the view's error UI
   * re-prepares the player. Any playback error stops the player, is reported, and is answered with
   * message id 0 and an empty text.
   */
  @Override
  public void bindPlayer() {
    playerView.setPlayer(mediaManager.getPlayerHolder().getExoPlayer());
    playerView.setPlaybackPreparer(() -> mediaManager.getPlayerHolder().getExoPlayer().prepare());
    playerView.setErrorMessageProvider(e -> {
      if (mediaManager != null && mediaManager.getPlayer() != null)
        mediaManager.getPlayer().stop();

      CrashReporter.recordThrowable(
              AppUtils.createTracedThrowable(e, ExoPlayerActivity.class, "ExoPlayerError", e.getMessage(), 0)
      );

      return new Pair<>(0, "");
    });
    playerView.requestFocus();
  }

  /**
   * Mode 1 selects the audio layout and every other value selects video; controllers are then
   * wired to the holder and presenter if the new layout provides them.
   */
  @Override
  public void showMode(int mode) {
    if (mode == 1) {
      showAudioView();
    } else {
      showVideoView();
    }
    if (playerController != null) {
      playerController.setPlayer(mediaManager.getPlayerHolder());
      playerController.setPresenter(presenter);
    }
    if (playerContentController != null) {
      playerContentController.setListener(presenter);
    }
  }

  /**
   * Used for intents delivered to an existing screen: presenter state is updated first so
   * loadIntentData can compare records, then the media is announced with the presenter's current
   * position.
   */
  @Override
  protected void handleIntent(Intent intent) {
    presenter.handleIntent(intent);
    loadIntentData();
    sendNotifyWithMedia(
            intent.getBooleanExtra("is_ocs", false),
            presenter.prepareFromIntent(intent),
            presenter.getCurrentPosition()
    );
  }

  @Override
  public void setPendingPosition(long position) {
    pendingSeekMs = position;
  }

  /**
   * If there is no player holder or player yet, the NullPointerException is swallowed and the
   * speed is not applied.
   */
  @Override
  public void setPlaybackSpeed(float speed) {
    try {
      PlaybackParameters params = new PlaybackParameters(speed);
      mediaManager.getPlayerHolder().getExoPlayer().setPlaybackParameters(params);
    } catch (NullPointerException ignored) {
    }
  }

  /**
   * Falls back to preparing from the intent when loadIntentData did not produce a URI, for example
   * because the record was unchanged.
   */
  @Override
  protected void onPlayerBound() {
    boolean isOcs = getIntent().getBooleanExtra("is_ocs", false);
    Uri chapterUri = pendingUri != null ? pendingUri :
            presenter.prepareFromIntent(getIntent());

    sendNotifyWithMedia(isOcs, chapterUri, presenter.getCurrentPosition());
  }

  /**
   * chapterName is optional and is null until a layout containing it is bound; posting to the view
   * moves the update onto the UI thread.
   */
  @Override
  public void setChapterName(String chapterN) {
    if (chapterName != null) {
      chapterName.post(() -> setChapterText(chapterN));
    }
  }


  /**
   * Callers may be off the main thread, so the view work is marshalled through runOnUiThread.
   */
  @Override
  public void setLoading(boolean ready) {
    super.setLoading(ready);
    runOnUiThread(() -> updateLoadingState(ready));
  }

  @Override
  public void updateChapters() {
    exoOverlayView.setChapterAdapter(presenter.getTocPanel());
    exoOverlayView.showToc();
  }

  @Override
  public void setAccessibilityEnabled(boolean accessibilityEnabled) {
    // Disabling hides the whole container subtree from accessibility services, not just the
    // container.
    mediaContainer.setImportantForAccessibility(accessibilityEnabled ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
  }

  /**
   * If the player was not set to play, this starts it; if it was already playing, only the
   * bookmark markers are refreshed. A stored seek is applied afterwards and then cleared.
   */
  @Override
  public void resumePlayback() {
    if (mediaManager.getPlayerHolder() != null) {
      if (!mediaManager.getPlayerHolder().getExoPlayer().getPlayWhenReady()) {
        mediaManager.getPlayerHolder().setPlayWhenReady(true);
      } else {
        presenter.refreshBookmarkMarkers();
      }
    }

    if (pendingSeekMs != 0) {
      seekRelative(pendingSeekMs);
      pendingSeekMs = 0;
    }
  }

  @Override
  public void onBookmarkSaved(String name) {
    // Playback is resumed after saving unless audio focus was lost, so saving a bookmark does not
    // override another app holding focus.
    if (!audioFocusLost && playerController != null) {
      playerController.setPlayWhenReady(true);
    }
    presenter.addBookmark(name);
  }

  /**
   * Takes seconds and seeks in milliseconds, e.g. 90 becomes 90000.
   */
  @Override
  public void seekTo(long seconds) {
    if (mediaManager.getPlayerHolder() != null)
      runOnUiThread(() -> mediaManager.getPlayerHolder().seekTo(seconds * 1000L));
  }

  /**
   * Three cases. The no-timer value cancels everything. The end-of-chapter value sets the
   * remaining time to the track duration and marks the timer running without starting a countdown.
   * Any other value is added to the time left, e.g. 60000 remaining plus 300000 gives 360000; that
   * countdown starts now if playing, or else on the next ready state.
   */
  @Override
  public void onTimerSaved(long time) {
    if (isDestroyed()) return;
    if (time == SleeperTimerDialogFragment.noTimerValue) {
      remainingSleepMs = 0;
      sleepTimerRunning = false;
      if (sleepTimer != null)
        sleepTimer.cancel();
      updateSleepTimerViews();
    } else if (time == SleeperTimerDialogFragment.endOfChapterValue) {
      remainingSleepMs = mediaManager.getPlayerHolder().getDuration();
      sleepTimerRunning = true;
      updateSleepTimerViews();
    } else {
      remainingSleepMs += time;
      if (playerController != null && playerController.isPlaying()) {
        startSleepTimer(remainingSleepMs);
      } else {
        resumeSleepTimer = true;
        updateSleepTimerViews();
      }
    }
    onPlaybackEmpty();
  }

  @Override
  public void setBookmarks(List<Integer> bookmarks) {
    if (playerController != null) {
      playerController.post(() -> setBookmarkList(bookmarks));
    }
  }

  @Override
  protected MediaManager getCurrentMedia() {
    return mediaManager;
  }

  /**
   * Returns 0 when no player holder exists yet.
   */
  @Override
  public long getDuration() {
    if (mediaManager.getPlayerHolder() != null) {
      return mediaManager.getPlayerHolder().getDuration();
    }
    return 0;
  }

  /**
   * audioView is null in video mode, which picks both the analytics event and the overlay mode for
   * the bookmark list.
   */
  @OnClick
  @Optional
  public void showBookmarkButtonClick(View v) {
    AnalyticsHelper.getInstance().logEvent(audioView == null ? "EVENT_OPEN_BOOKMARKS_LIST_VIDEO" : "EVENT_OPEN_BOOKMARKS_LIST_AUDIO");

    exoOverlayView.setBookmarkAdapter(presenter.getBookmarkPanel());
    exoOverlayView.setMode(audioView == null ? ExoPlayerMotionView.MODE_VIDEO : ExoPlayerMotionView.MODE_AUDIO);
    exoOverlayView.showToc();
  }

  @Override
  public void showSleepTimerDialog() {
    AnalyticsHelper.getInstance().logEvent(audioView != null ? "EVENT_AUDIO_SLEEP_TIMER" : "EVENT_VIDEO_SLEEP_TIMER");
    sleepTimerFragment.showDialog(getSupportFragmentManager());
  }

  @Override
  public void setTitle3(String title) {
    if (titleName != null) {
      titleName.post(() -> setTitleText(title));
    }
  }

  /**
   * A running sleep timer takes priority and just pauses. On the last track it clears the spinner
   * and pauses. Otherwise the presenter advances to the next track.
   */
  @Override
  public void togglePlayback() {
    if (sleepTimerRunning) {
      mediaManager.getPlayerHolder().setPlayWhenReady(false);
      sleepTimerRunning = false;
      sleepTimerFragment.removeTimer();
    } else if (presenter != null && presenter.isLastTrack()) {
      loadingView.setVisibility(View.GONE);
      mediaManager.getPlayerHolder().setPlayWhenReady(false);
    } else if (presenter != null) {
      presenter.playNext();
    }
  }

  @Override
  public void onPlaybackEmpty() {
  }

  @Override
  public long getPosition() {
    return mediaManager.getPlayerHolder() != null ? mediaManager.getPlayerHolder().getCurrentPosition() : 0;
  }

  /**
   * Only reacts to the initial touch and only while the video view is visible; the toggle is
   * posted to run after the current event.
   */
  @OnTouch
  public void hideShowMediaController(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN && playerView.getVisibility() == View.VISIBLE)
      new Handler().post(hideRunnable);
  }

  /**
   * Toggles container visibility in video mode, hiding it if shown and showing it otherwise; with
   * no video view it always forces it visible. While hideHandler is set and a video view exists,
   * it also schedules a hide 5000 ms later.
   */
  private final Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      mediaContainer.setVisibility(videoView != null && mediaContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

      if (hideHandler != null && videoView != null) {
        mediaContainer.postDelayed(this::hideMediaContainer, 5000);
      }
    }

    private void hideMediaContainer() {
      mediaContainer.setVisibility(View.GONE);
    }
  };

  /**
   * Closes the table of contents, shows the spinner and announces the new URL, starting at the
   * given millisecond position.
   */
  @Override
  public void loadMedia(String url, long ms) {
    exoOverlayView.hideToc();

    if (loadingView.getVisibility() == View.GONE) {
      loadingView.post(this::showLoadingView);
    }

    sendNotifyWithMedia(getIntent().getBooleanExtra("is_ocs", false), Uri.parse(url), ms);
  }

  @Override
  public void setAudioFocusLost(boolean focusLost) {
    audioFocusLost = focusLost;
  }

  @Override
  public void showBookmarks() {
    if (playerController != null) {
      mediaManager.getPlayerHolder().setActive(false);
    }
    if (bookmarkFragment != null && !bookmarkFragment.isVisible())
      bookmarkFragment.show(getSupportFragmentManager());
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {
  }

  /**
   * Gains in AudioManager are positive and losses negative, so any loss deactivates the holder;
   * ignored entirely while audioFocusLost is set.
   */
  @Override
  public void onAudioFocusChange(int focusChange) {
    if (mediaManager.getPlayerHolder() != null && !audioFocusLost)
      mediaManager.getPlayerHolder().setActive(focusChange >= 0);
  }

  @Override
  public void onBackPressed() {
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Landscape switches to resize mode 3 and fullscreen; any other orientation uses resize mode 1.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      playerView.setResizeMode(3);
      enterFullscreen();
    } else {
      playerView.setResizeMode(1);
    }
  }

  /**
   * Views are bound before the manager and presenter are created, and intent handling waits until
   * onPostCreate.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    setContentView(R.layout.exo_player_activity);
    ButterKnife.bind(this);

    hideActionBar();


    mediaManager = new MediaManager(this, this);
    presenter = new MediaPlayerPresenter(this);
  }

  @Override
  protected void onDestroy() {
    if (playerController != null) {
      playerController.resetState();
    }
    presenter.onStart();
    super.onDestroy();
  }

  /**
   * On SDK 23 and below, the view is paused here rather than in onStop, and only when the player
   * is not set to play, so background playback keeps running.
   */
  @Override
  public void onPause() {
    super.onPause();
    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    if (mediaManager != null && mediaManager.getPlayer() != null && !mediaManager.getPlayer().getPlayWhenReady()) {
      if (Util.SDK_INT <= 23) {
        presenter.onStart();
        if (playerView != null) {
          playerView.onPause();
        }
        if (playerController != null) {
          playerController.pauseUpdates();
        }
      }
    }
  }

  /**
   * Runs the first intent handling after onCreate has bound views and built the presenter.
   */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    presenter.handleIntent(getIntent());
    loadIntentData();
  }

  /**
   * Requests music-stream focus on every resume. On SDK 23 and below, or when no holder exists
   * yet, the player view is resumed here.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (audioManager != null) {
      audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
    if (Util.SDK_INT <= 23 || mediaManager.getPlayerHolder() == null) {
      if (playerView != null) {
        playerView.onResume();
      }

    }
  }

  /**
   * Above SDK 23 the view is resumed in onStart, pairing with the pause in onStop.
   */
  @Override
  public void onStart() {
    super.onStart();
    if (Util.SDK_INT > 23) {
      if (playerView != null) {
        playerView.onResume();
      }
    }
  }

  /**
   * mediaManager.onStop runs on every stop, regardless of the play state or SDK level.
   */
  @Override
  public void onStop() {
    super.onStop();
    if (mediaManager != null && mediaManager.getPlayer() != null && !mediaManager.getPlayer().getPlayWhenReady()) {
      if (Util.SDK_INT > 23) {
        if (playerView != null) {
          playerView.onPause();
        }
        if (playerController != null) {
          playerController.resetState();
        }
      }
    }
    if (mediaManager != null) {
      mediaManager.onStop();
    }
  }

  /**
   * Only acts when a player holder exists. It cancels pending hides and disables future
   * auto-hides. View clearing is posted so it runs after the current UI work. Clearing the cached
   * layouts and firstLoad makes the next showMode inflate fresh views and treat the load as the
   * first.
   */
  public void resetPlayerViews() {
    if (mediaManager.getPlayerHolder() != null) {
      presenter.release();
      if (hideHandler != null) {
        hideHandler.removeCallbacks(hideRunnable);
      }
      hideHandler = null;

      loadingView.post(this::showResetLoadingView);
      mediaContainer.post(this::clearMediaContainer);

      releasePlayer();
      playerView.setVisibility(View.GONE);
      firstLoad = true;
      audioView = null;
      videoView = null;
    }
  }

  /**
   * Receives media key codes as Integer data. Play, pause, play/pause and stop all flip
   * play-when-ready to the opposite of isPlaying and re-arm the control toggle. Next and previous
   * step chapters through the presenter; other keys are ignored.
   */
  @Override
  public void update(Observable observable, Object data) {
    if (data instanceof Integer) {
      int key = (int) data;
      switch (key) {
        case KeyEvent.KEYCODE_MEDIA_PLAY:
        case KeyEvent.KEYCODE_MEDIA_PAUSE:
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
        case KeyEvent.KEYCODE_MEDIA_STOP:
          AnalyticsHelper.getInstance().logEvent(!mediaManager.getPlayerHolder().isPlaying() ? "EVENT_AUDIO_PLAY_MINIPLAYER" : "EVENT_AUDIO_PAUSE_MINIPLAYER");
          mediaManager.getPlayerHolder().setPlayWhenReady(!mediaManager.getPlayerHolder().isPlaying());

          new Handler().postDelayed(hideRunnable, 5000);
          break;
        case KeyEvent.KEYCODE_MEDIA_NEXT:
          AnalyticsHelper.getInstance().logEvent("EVENT_AUDIO_SKIP_CHAPTER_FORWARD_MINIPLAYER");
          if (presenter != null) {
            presenter.playNext();
          }
          break;
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
          AnalyticsHelper.getInstance().logEvent("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD_MINIPLAYER");
          if (presenter != null) {
            presenter.playPrevious();
          }
          break;
      }
    }
  }

  /**
   * offset is in seconds and is used as the absolute target, e.g. 120 seeks to 120000 ms.
   */
  @Override
  public void seekRelative(long offset) {
    if (remainingSleepMs > 0) remainingSleepMs += offset - mediaManager.getPlayerHolder().getCurrentPosition();

    if (mediaManager.getPlayerHolder() != null) {
      runOnUiThread(() -> {
        mediaManager.getPlayerHolder().getExoPlayer().seekTo(offset * 1000L);
      });
    }
  }

  /**
   * Clears the dialog's timer only if one is running, then reports a not-ready loading state
   * through setLoading.
   */
  @Override
  public void onSleepTimerCancelled() {
    if (sleepTimerRunning) {
      sleepTimerFragment.removeTimer();
    }
    setLoading(false);
  }
}
