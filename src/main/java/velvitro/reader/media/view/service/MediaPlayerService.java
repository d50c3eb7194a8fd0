/*
 * Runs as a foreground service that keeps one media notification in step with whatever the player
 * screens send it. Each start command with an intent updates cached state (title, chapter, cover,
 * playing) or forwards work, then rebuilds and re-posts the notification under one fixed id. A
 * screen binds through PlayerBinder and sets itself with setMediaPresenter. The presenter then
 * receives "notify" requests, supplies the intent that reopens the screen and has its playback
 * stopped when the task is removed. Notification buttons come back to the service as media-button
 * commands, which are passed on as key codes.
 */
package velvitro.reader.media.view.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import velvitro.reader.media.view.presenter.MediaPresenter;
import velvitro.reader.media.view.service.intent.MediaPlayerIntent;
import velvitro.reader.utils.player.MediaButtonObservable;

/**
 * Foreground service of the audio/video players (ExoPlayerActivity, QuanerelActivity): keeps a media notification
 * (title, chapter, cover, play/pause, previous/next) while something plays, forwards the notification buttons to the
 * player screen as media key codes ({@link MediaButtonObservable}), hands "notify" requests to the bound
 * {@link MediaPresenter} and stops the playback when the app's task is removed.
 */
public class MediaPlayerService extends Service {

    public static final String ACTION_PLAY = "velvitro.reader.media.player.play";
    public static final String ACTION_PAUSE = "velvitro.reader.media.player.pause";
    public static final String ACTION_INFORMATION = "velvitro.reader.media.player.information";
    public static final String ACTION_NOTIFY = "velvitro.reader.media.player.notify";
    public static final String ACTION_MEDIA_BUTTON = "velvitro.reader.media.player.button";
    /**
     * Put on the launch intent, so the reopened screen can tell it was opened from the
     * notification.
     */
    public static final String ACTION_REOPEN = "action.reopen.from.notification";
    public static final String EXTRA_KEY_CODE = "media_player_service_key_code";

    private static final String CHANNEL_ID = "media_player";
    /**
     * Every startForeground uses this id, so each rebuild replaces the notification in place.
     */
    private static final int NOTIFICATION_ID = 4201;

    private final IBinder binder = new PlayerBinder();
    /**
     * May be null before a screen binds; every use checks it.
     */
    private MediaPresenter mediaPresenter;
    /**
     * Title and chapter start empty and keep their last non-empty value across commands.
     */
    private String title = "";
    private String chapter = "";
    private Bitmap image;
    /**
     * Drives the small icon, the play/pause action and whether the notification is ongoing; only
     * PLAY and PAUSE change it.
     */
    private boolean playing;

    public class PlayerBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    public void setMediaPresenter(MediaPresenter mediaPresenter) {
        this.mediaPresenter = mediaPresenter;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent returns before startForeground, so no notification is posted for it.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        MediaPlayerIntent request = new MediaPlayerIntent(intent);
        // A missing action becomes "" because a switch on a null String throws.
        String action = intent.getAction() != null ? intent.getAction() : "";
        switch (action) {
            case ACTION_PLAY:
            case ACTION_PAUSE:
                // PLAY sets playing, PAUSE clears it, and both refresh the cached information.
                playing = ACTION_PLAY.equals(action);
                readInformation(request);
                break;
            case ACTION_INFORMATION:
                readInformation(request);
                break;
            case ACTION_NOTIFY:
                // Dropped when no screen is bound or the bound one reports itself unavailable.
                if (mediaPresenter != null && mediaPresenter.isAvailable()) {
                    mediaPresenter.loadMedia(request);
                }
                break;
            case ACTION_MEDIA_BUTTON:
                // A command without the extra is treated as play/pause.
                MediaButtonObservable.getInstance().onMediaButton(intent.getIntExtra(EXTRA_KEY_CODE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
                break;
            default:
                break;
        }
        // Reached for every non-null command, unknown actions included, so each one re-posts the
        // notification.
        startForeground(NOTIFICATION_ID, buildNotification());
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (mediaPresenter != null) {
            mediaPresenter.stopPlayback();
        }
        // Playback is stopped first, then the service ends itself.
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        // true removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    private void readInformation(MediaPlayerIntent request) {
        // Null or empty values keep the previous one: a request with only a chapter keeps the last
        // title.
        if (request.getTitle() != null && !request.getTitle().isEmpty()) {
            title = request.getTitle();
        }
        if (request.getChapter() != null && !request.getChapter().isEmpty()) {
            chapter = request.getChapter();
        }
        byte[] bytes = request.getImage();
        if (bytes != null && bytes.length > 0) {
            // decodeByteArray returns null for bytes it cannot decode, which clears the cover; an
            // empty array leaves the cover as it was.
            image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    private PendingIntent buttonIntent(int keyCode) {
        Intent intent = new Intent(this, MediaPlayerService.class);
        intent.setAction(ACTION_MEDIA_BUTTON);
        intent.putExtra(EXTRA_KEY_CODE, keyCode);
        // The key code serves as the request code, so the three buttons get distinct
        // PendingIntents; with one shared code, FLAG_UPDATE_CURRENT would make them all carry the
        // last key code.
        return PendingIntent.getService(this, keyCode, intent, pendingFlags());
    }

    private static int pendingFlags() {
        // FLAG_IMMUTABLE exists from API 23 and must be set when targeting Android 12 or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The low-importance channel is created once, on API 26 and later, when it doesn't exist
        // yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Media player", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(title)
                .setContentText(chapter)
                .setLargeIcon(image)
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(android.R.drawable.ic_media_previous, "Previous", buttonIntent(KeyEvent.KEYCODE_MEDIA_PREVIOUS))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        playing ? "Pause" : "Play", buttonIntent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
                .addAction(android.R.drawable.ic_media_next, "Next", buttonIntent(KeyEvent.KEYCODE_MEDIA_NEXT));
        // Without a bound presenter or launch intent, tapping the notification opens nothing.
        Intent launch = mediaPresenter != null ? mediaPresenter.getLaunchIntent() : null;
        if (launch != null) {
            launch.setAction(ACTION_REOPEN);
            // SINGLE_TOP delivers the intent to an existing top instance of the screen instead of
            // stacking a new one.
            launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, pendingFlags()));
        }
        return builder.build();
    }
}
