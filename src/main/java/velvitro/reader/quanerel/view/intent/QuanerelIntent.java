package velvitro.reader.quanerel.view.intent;

import android.content.Intent;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import velvitro.reader.quanerel.view.QuanerelActivity;
import velvitro.reader.main.view.request.ViewConstants;
import velvitro.reader.media.view.ExoPlayerActivity;

/**
 * To launch an activity needed some param
 *
 */

public class QuanerelIntent extends Intent {

    public static String EXTRA_CONTENT_ID = "extra_content_id";

    BaseActivity activity;

    /**
     * Constructor
     *
     * @param activity  Parent Activity
     * @param contentId Content id
     */
    public QuanerelIntent(BaseActivity activity, String contentId) {
        super(activity, QuanerelActivity.class);
        this.activity = activity;
        this.putExtra(EXTRA_CONTENT_ID, contentId);
    }

    /**
     * Creates and launches an activity
     */
    public void launch() {
        ExoPlayerActivity.pauseIfRecordMatches("");
        activity.startActivityForResult(this, ViewConstants.REQUEST_START_QUANEREL);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
