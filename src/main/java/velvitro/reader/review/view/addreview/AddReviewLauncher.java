/*
 * Opens the add-review screen for one record. The constructor builds the intent with the record
 * under the "RECORD_REVIEW" extra, and startAddReview launches it for a result and applies the
 * slide animation.
 */
package velvitro.reader.review.view.addreview;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import es.velvitro.vodafone.R;

import app.search.model.RecordItem;

import velvitro.reader.main.view.request.ViewConstants;
import velvitro.reader.review.view.AddReviewActivity;

public class AddReviewLauncher {

    private final AppCompatActivity activity;
    private final Intent intent;

    public AddReviewLauncher(AppCompatActivity activity, RecordItem record) {
        this.activity = activity;
        this.intent = new Intent(this.activity, AddReviewActivity.class);
        this.intent.putExtra("RECORD_REVIEW", record);
    }

    public void startAddReview() {
        // The result comes back to the calling activity under ViewConstants.ADD_REVIEW, so its
        // result handler must check that request code.
        activity.startActivityForResult(intent, ViewConstants.ADD_REVIEW);
        // This must run right after the launch call, because Android only applies a pending
        // transition to the activity start that has just been requested.
        activity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_top);

    }
}
