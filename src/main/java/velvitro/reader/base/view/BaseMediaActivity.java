/*
 * Base activity for media screens that keeps MediaPlayerService, the screen's player controls and
 * system audio events in step. In onStart it binds to the service; once connected, the service is
 * given the subclass's current presenter and onPlayerBound runs. Commands go to the service as
 * foreground-start MediaPlayerIntents, carrying title, chapter and thumbnail read from views in
 * the current layout. Headphone unplug broadcasts, audio focus loss and media button key codes
 * from MediaButtonObservable are turned into calls on PlayerController. Audio focus and receivers
 * are acquired in onCreate and onPostCreate; onDestroy releases all of them along with the service
 * and presenter.
 */
package velvitro.reader.base.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.util.Observable;
import java.util.Observer;

import velvitro.reader.main.view.intents.MenuNavigationIntent;
import velvitro.reader.media.view.presenter.MediaPresenter;
import velvitro.reader.media.view.service.intent.MediaPlayerIntent;
import velvitro.reader.media.view.service.MediaPlayerService;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.player.MediaButtonObservable;

public abstract class BaseMediaActivity<T extends MediaPresenter> extends BaseActivity implements Observer,
        AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    private ComponentName mediaButtonReceiver;
    private MediaPlayerService playerService;
    private boolean serviceBound;

    /**
     * serviceBound becomes true only after the presenter is handed over and onPlayerBound has run;
     * on disconnect only the flag is cleared and playerService keeps its last reference.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MediaPlayerService.PlayerBinder binder = (MediaPlayerService.PlayerBinder) service;
            playerService = binder.getService();
            playerService.setMediaPresenter(getCurrentMedia());
            onPlayerBound();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            serviceBound = false;
        }
    };

    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Disconnect headphones - stop playback
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // The controller is looked up on each event and may be absent from the layout, so
                // the pause is skipped in that case.
                if (getPlayerController() != null)
                    getPlayerController().setPlayWhenReady(false);
            }
        }
    };

    /**
     * Called when the service connects and again in onDestroy to release the presenter, so it must
     * return a non-null presenter at both times.
     */
    protected abstract MediaPresenter getCurrentMedia();

    protected abstract void handleIntent(Intent intent);

    protected abstract void onPlayerBound();

    /**
     * Intents are skipped while the activity is finishing or destroyed; ContextCompat starts the
     * service as a foreground service on platform versions that require it.
     */
    private void startPlayerService(MediaPlayerIntent intent) {
        if (!isFinishing() && !isDestroyed())
            androidx.core.content.ContextCompat.startForegroundService(this, intent);
    }

    /**
     * Returns the thumbnail as JPEG at quality 50, or null when the layout has no info_thumbnail
     * view or the view has no drawable; the drawable is assumed to be a BitmapDrawable.
     */
    private byte[] getThumbnailBytes() {
        if (findViewById(R.id.info_thumbnail) != null) {
            BitmapDrawable drawable = (BitmapDrawable) ((ImageView) findViewById(R.id.info_thumbnail)).getDrawable();
            if (drawable != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                drawable.getBitmap().compress(Bitmap.CompressFormat.JPEG, 50, stream);
                return stream.toByteArray();
            }
        }
        return null;
    }

    private PlayerController getPlayerController() {
        return findViewById(R.id.player_controller) != null ? (PlayerController) findViewById(R.id.player_controller) : null;
    }

    /**
     * Both text getters return "" when the view is missing, so intents always carry a non-null
     * title and chapter.
     */
    private String getTitleText() {
        return findViewById(R.id.title_name) != null ? ((TextView) findViewById(R.id.title_name)).getText().toString() : "";
    }

    private String getChapterText() {
        return findViewById(R.id.chapter_name) != null ? ((TextView) findViewById(R.id.chapter_name)).getText().toString() : "";
    }

    private void unbindPlayerService() {
        // Stops the service itself before unbinding, so playback does not outlive the activity.
        if (playerService != null) {
            playerService.stopSelf();
        }
        unbindService(serviceConnection);
    }

    private void unregisterMediaReceivers() {
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        try {
            // The exception is swallowed so teardown continues even if the noisy receiver is not
            // currently registered.
            unregisterReceiver(noisyReceiver);
        } catch (Exception e) {
            //nothing to do
        }
        MediaButtonObservable.getInstance().deleteObserver(this);
    }

    protected void setLoading(boolean showProgress) {
        // true sends the pause action and false sends play, so showing progress pauses the player
        // and hiding it resumes playback.
        MediaPlayerIntent intent = new MediaPlayerIntent(this, showProgress ? "velvitro.reader.media.player.pause" : "velvitro.reader.media.player.play");
        intent.setTitle(getTitleText());
        intent.setChapter(getChapterText());
        intent.setImage(getThumbnailBytes());
        startPlayerService(intent);
    }

    protected void sendInformationAction() {
        MediaPlayerIntent intent = new MediaPlayerIntent(this, "velvitro.reader.media.player.information");
        intent.setTitle(getTitleText());
        intent.setChapter(getChapterText());
        intent.setImage(getThumbnailBytes());
        startPlayerService(intent);
    }

    protected void sendNotifyAction(String quanerelContent) {
        MediaPlayerIntent intent = new MediaPlayerIntent(this, "velvitro.reader.media.player.notify");
        intent.setQuanerelContent(quanerelContent);
        startPlayerService(intent);
    }

    /**
     * The three values go into the notify intent as the OCS flag, the player URI and, through
     * setLength, the content id.
     */
    protected void sendNotifyWithMedia(boolean ocsMedia, Uri ocsMediaUri, long quanerelContentId) {
        MediaPlayerIntent intent = new MediaPlayerIntent(this, "velvitro.reader.media.player.notify");
        intent.setOcs(ocsMedia);
        intent.setPlayerUri(ocsMediaUri);
        intent.setLength(quanerelContentId);
        startPlayerService(intent);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // On any loss of audio focus, pause the player
        if (focusChange <= 0) {
            // Focus-loss codes are negative (AUDIOFOCUS_LOSS is -1, AUDIOFOCUS_LOSS_TRANSIENT is
            // -2), so focusChange <= 0 covers every loss while gains, which are positive, are
            // ignored.
            getPlayerController().setPlayWhenReady(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the library menu and sends the task to the background instead of finishing, so
        // this activity and its service stay alive.
        startActivity(new MenuNavigationIntent(this, R.id.nav_library));
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Requests permanent focus for the music stream, with this activity as the listener that
        // pauses on loss.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    protected void onDestroy() {
        // stop service and player
        unbindPlayerService();
        // The presenter is released only after the service has been stopped and unbound, and focus
        // is abandoned last, just before the superclass teardown.
        getCurrentMedia().release();
        // Unregister events
        unregisterMediaReceivers();
        audioManager.abandonAudioFocus(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reopen-from-notification intent, with the action matched case-insensitively, only
        // brings the screen forward and is not passed to handleIntent.
        if (!"action.reopen.from.notification".equalsIgnoreCase(intent.getAction())) {
            handleIntent(intent);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // register events
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        MediaButtonObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onStart() {
        // BIND_AUTO_CREATE creates the service if it is not running; the service is unbound only
        // in onDestroy.
        bindService(new Intent(this, MediaPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        super.onStart();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only Integer key codes are handled; play, pause, play/pause and stop all act as a tap on
        // the play view, and next and previous tap their own views.
        if (data instanceof Integer) {
            int keyCode = (int) data;
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    getPlayerController().onViewClicked(findViewById(R.id.exo_play));
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    getPlayerController().onViewClicked(findViewById(R.id.exo_next));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    getPlayerController().onViewClicked(findViewById(R.id.exo_prev));
                    break;
                default:
                    break;
            }
        }
    }
}
