/*
 * Lets the user rate a record with stars and optionally write a comment, then hands both to
 * ReviewPresenter. onCreate reads the RecordItem passed as the "RECORD_REVIEW" extra and builds
 * the presenter with this activity as its AddReviewView; the presenter reports back through the
 * callbacks, and most of them do nothing here. The screen closes with RESULT_OK after a saved
 * rating (carried as "value_record_rate"), after a submitted review, or after the pending-approval
 * dialog is accepted. The close icon ends it without setting a result.
 */
package velvitro.reader.review.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import app.search.model.RecordItem;

import java.util.List;
import java.util.Objects;

import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewEntry;
import velvitro.reader.utils.analytics.AnalyticsHelper;

import review.presenter.ReviewPresenter;

public class AddReviewActivity extends BaseActivity implements AddReviewView {

    @BindView(R.id.et_comment)
    AppCompatEditText comment;
    @BindView(R.id.btn_save)
    AppCompatButton btSave;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.imageClose)
    AppCompatImageView imClose;
    @BindView(R.id.rating)
    AppCompatRatingBar ratingBar;
    @BindView(R.id.cb_terms)
    AppCompatCheckBox checkBox;

    private ReviewPresenter presenter;
    private RecordItem record;
    /**
     * Set once a save includes a non-zero star rating; from then on onReviewSubmitted no longer
     * finishes the activity.
     */
    private boolean reviewSent = false;

    @Override
    public void onDataCleared() {
    }

    @Override
    public void onLoadSucceeded() {
    }

    @Override
    public void onReviewUpdated(final ReviewEntry comment) {
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onRequestFailed() {
    }

    @Override
    public void onTermsChanged(final String text, final boolean checked) {
    }

    @Override
    public void onReviewSubmitted(final ReviewEntry reviewEntry) {
        // Only a save without stars closes the screen here; with stars, onRatingSaved is the path
        // in this class that closes it.
        if (!reviewSent) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onPendingApproval() {
        hideLoading();
        // runOnUiThread runs the call at once on the main thread or posts it there otherwise, so
        // the dialog is created on the main thread whichever thread calls this.
        runOnUiThread(this::showPendingApprovalDialog);
    }

    @Override
    public void onReviewsLoaded(final List<ReviewEntry> comments) {
    }

    @Override
    public void hideLoading() {
        if (Objects.nonNull(mLoadingView)) {
            // Posting to the view queues the visibility change on the main thread. The null check
            // lets this run even when the views are not bound.
            mLoadingView.post(this::hideLoadingView);
        }
    }

    @Override
    public void showLoading() {
        mLoadingView.post(this::showLoadingView);
    }

    @Override
    public void onRatingSaved(final RecordRating recordRating) {
        Intent response = new Intent();
        response.putExtra("value_record_rate", recordRating);
        setResult(RESULT_OK, response);
        finish();
    }

    @OnClick(R.id.imageClose)
    public void onClose(final View view) {
        AnalyticsHelper.getInstance().logEvent("EVENT_CANCEL_RATE_AND_REVIEW");
        finish();
    }

    @OnClick(R.id.btn_save)
    public void onSaveReview(final View view) {
        // The float rating is truncated, so 3.5 stars is sent as 3; only a value above 0 marks the
        // rating as sent.
        int rating = (int) ratingBar.getRating();
        if (rating > 0) {
            reviewSent = true;
        }
        String comment = this.comment.getText().toString();
        // A non-empty comment needs the terms box ticked; if it is unticked, only an alert is
        // shown and nothing is submitted. An empty comment is submitted with the rating even when
        // the box is unticked.
        if (!comment.isEmpty() && !this.checkBox.isChecked()) {
            showDialog(-1, R.string.COMMENTS_ACCEPTANCE_ALERT, R.string.REUSABLE_KEY_ACCEPT,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            presenter.submitRating(rating, comment);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratings);
        // Binding must follow setContentView, since it looks up the views in the inflated layout.
        ButterKnife.bind(this);
        hideActionBar();
        // Clearing FLAG_FULLSCREEN lets the status bar show on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        record = getIntent().getParcelableExtra("RECORD_REVIEW");
        presenter = new ReviewPresenter(this, record);
        setupListeners();
    }

    private void setupListeners() {
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The save button is only dimmed, not disabled. It goes to full opacity when there
                // is text other than a single space or at least one star; e.g. text " " with 0
                // stars gives 0.12, and "a" gives 1.
                if ((s.length() > 0 && !" ".contentEquals(s)) || (int) ratingBar.getRating() > 0) {
                    btSave.setAlpha(1f);
                } else {
                    btSave.setAlpha(0.12f);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    private void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
        // Only changes made by the user brighten the button; moving the rating back to zero does
        // not dim it again.
        if (fromUser) {
            btSave.setAlpha(1f);
        }
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void showPendingApprovalDialog() {
        showDialog(-1, R.string.COMMENTS_PENDING_APPROVAL, R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> onPendingApprovalAccepted(dialog, which));
    }

    private void onPendingApprovalAccepted(final DialogInterface dialog, final int which) {
        // Accepting reuses the submit path with an empty ReviewEntry, so the screen closes with
        // RESULT_OK unless a star rating was sent.
        onReviewSubmitted(new ReviewEntry());
    }
}
