/*
 * Holds the views of one suggestion search row and fills them. Text, visibility and button changes
 * go through View.post on the target view. They can therefore be called off the UI thread, and
 * they apply on the UI thread in the order posted. The thumbnail, format icon and click listener
 * are set directly and so need the UI thread. All fields come from the ButterKnife binding made in
 * the constructor.
 */
package velvitro.reader.cyraVel.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.format.BookFormat;

import velvitro.reader.cyraVel.view.widgets.AddCyraVelButton;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class CyraVelSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.suggest_search_thumbnail) ThumbnailImageView suggestSearchThumbnail;
    @BindView(R.id.suggest_search_title) AppCompatTextView suggestSearchTitle;
    @BindView(R.id.suggest_search_author) TextView suggestSearchAuthor;
    @BindView(R.id.suggest_search_label_publisher) TextView suggestSearchLabelPublisher;
    @BindView(R.id.suggest_search_request_loan) AddCyraVelButton suggestSearchRequestLoanButton;
    @BindView(R.id.suggest_record_count) AppCompatTextView suggestRecordCount;
    @BindView(R.id.suggest_record_already_on_otk) AppCompatTextView suggestRecordAlreadyOnOtk;
    @BindView(R.id.suggest_icon_thumbnail) AppCompatImageView iconThumbnail;

    @BindString(R.string.SUGGESTIONS_OPL_OTHER_USER_ALSO_SUGGEST) String recordAlreadySuggestedByUser;
    @BindString(R.string.SUGGESTIONS_OPL_OTHER_USERS_ALSO_SUGGEST) String recordAlreadySuggestedByUsers;
    @BindString(R.string.SUGGESTIONS_OPL_ALREADY_IN_LIBRARY) String recordAlreadyOtk;

    public CyraVelSearchViewHolder(View view) {
        super(view);
        // Must run before any setter, because it fills both the view fields and the three label
        // strings.
        ButterKnife.bind(this, view);
    }

    public void setTitle(String titleText) {
        suggestSearchTitle.post(() -> setTitleText(titleText));
    }

    private void setTitleText(String titleText) {
        suggestSearchTitle.setText(titleText);
    }

    public void setAuthor(String authorText) {
        suggestSearchAuthor.post(() -> setAuthorText(authorText));
    }

    private void setAuthorText(String authorText) {
        suggestSearchAuthor.setText(authorText);
    }

    public void setPublisher(String publisherText) {
        suggestSearchLabelPublisher.post(() -> setPublisherText(publisherText));
    }

    private void setPublisherText(String publisherText) {
        suggestSearchLabelPublisher.setText(publisherText);
    }

    public void loadThumbnail(String urlImage) {
        GlideHelper.getInstance().loadImageCached(urlImage, suggestSearchThumbnail, R.drawable.acsm_thumbnail, false);
    }

    public void setFormatIcon(BookFormat bookFormat) {
        // A zero or negative icon id hides the icon with INVISIBLE, so it keeps its space in the
        // layout.
        if (bookFormat.getIconResId() > 0) {
            iconThumbnail.setVisibility(View.VISIBLE);
            iconThumbnail.setImageResource(bookFormat.getIconResId());
        } else {
            iconThumbnail.setVisibility(View.INVISIBLE);
        }
        // The content description is set in both branches, even when the icon is hidden.
        iconThumbnail.setContentDescription(bookFormat.getFormattedLabel());
    }

    public void setAlreadyOnOtk(Boolean isOnOtk) {
        suggestRecordAlreadyOnOtk.post(() -> updateAlreadyOnOtk(isOnOtk));
    }

    private void updateAlreadyOnOtk(Boolean isOnOtk) {
        // The text is always the same label; only visibility depends on the flag, so false gives
        // GONE.
        suggestRecordAlreadyOnOtk.setText(recordAlreadyOtk);
        suggestRecordAlreadyOnOtk.setVisibility(isOnOtk ? View.VISIBLE: View.GONE );
    }

    public void setRecordCount(int recordCount) {
        // Text and visibility are two separate runnables on the same queue, so the text is set
        // first.
        suggestRecordCount.post(() -> updateRecordCountText(recordCount));
        suggestRecordCount.post(() -> updateRecordCountVisibility(recordCount));
    }

    private void updateRecordCountText(int recordCount) {
        // Counts above 1 use the plural format with the number; for example, 4 fills the users
        // string with 4. A count of 1 or less gets the singular text.
        String textValue = recordCount > 1 ? String.format(recordAlreadySuggestedByUsers, recordCount) :
                recordAlreadySuggestedByUser;
        suggestRecordCount.setText( textValue );
    }

    private void updateRecordCountVisibility(int recordCount) {
        // Only 0 hides the label, so any other count, including a negative one, stays visible.
        suggestRecordCount.setVisibility(recordCount == 0 ? View.GONE: View.VISIBLE );
    }

    public void setLoanButtonListener(View.OnClickListener loanButtonListener) {
        suggestSearchRequestLoanButton.setOnClickListener(loanButtonListener);
    }

    public void setSuggestStatus(AddCyraVelButton.SuggestStatus status) {
        suggestSearchRequestLoanButton.post(() -> showLoanButton(status));
    }

    private void showLoanButton(AddCyraVelButton.SuggestStatus avalaibility) {
        // Every status update enables and shows the button, undoing an earlier hideLoanButton.
        suggestSearchRequestLoanButton.setEnabled(true);
        suggestSearchRequestLoanButton.setSuggestedStatus(avalaibility);
        suggestSearchRequestLoanButton.setVisibility(View.VISIBLE);
    }

    public AddCyraVelButton.SuggestStatus getSuggestStatus() {
        // Not posted, so a status just passed to setSuggestStatus may not be applied yet.
        return suggestSearchRequestLoanButton.getStatus();
    }

    public void hideLoanButton() {
        // Posted like the other updates, so it runs after any setSuggestStatus queued before it.
        suggestSearchRequestLoanButton.post(() -> hideLoanButtonView());
    }

    private void hideLoanButtonView() {
        suggestSearchRequestLoanButton.setVisibility(View.GONE);
    }
}
