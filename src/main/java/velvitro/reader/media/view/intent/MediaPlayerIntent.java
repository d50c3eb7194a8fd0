package velvitro.reader.media.view.intent;

import android.app.Activity;
import android.content.Intent;

import velvitro.reader.media.view.ExoPlayerActivity;

/** Opens a loan's audio or video in ExoPlayerActivity ("record_id", "is_ocs" for the encrypted OCS chunks). */
public class MediaPlayerIntent extends Intent {

    private final Activity activity;

    public MediaPlayerIntent(Activity activity, String recordId, boolean autoplay, boolean isOcs) {
        super(activity, ExoPlayerActivity.class);
        this.activity = activity;
        putExtra("record_id", recordId);
        putExtra("autoplay", autoplay);
        putExtra("is_ocs", isOcs);
    }

    public void launch() {
        activity.startActivity(this);
    }
}
