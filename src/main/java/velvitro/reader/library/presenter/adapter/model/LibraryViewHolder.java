/*
 * Shows one library book as a RecyclerView row, with ButterKnife binding its views, drawables and
 * strings in the constructor. The adapter fills in title, author, thumbnail, reading progress,
 * expiry and format icon through the setters. Download-state calls can come from any thread and
 * are posted to the UI thread through the current activity or the status view, and they all end in
 * setDownloadingVisible. That method switches between the progress circle with its percent label
 * and the status icon. Clicks are passed to AdapterListener using the ReadingBook stored as the
 * itemView tag, so the tag must be set before the row can be clicked.
 */
package velvitro.reader.library.presenter.adapter.model;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.book.data.ReadingBook;
import app.format.BookFormat;
import app.library.loans.presenter.adapter.AdapterListener;

import java.util.Date;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.DateUtils;
import velvitro.reader.utils.widgets.CircleFillProgress;

public class LibraryViewHolder extends RecyclerView.ViewHolder implements LibraryItemView {

    /**
     * Receives each row action together with the book's remote id.
     */
    private final AdapterListener listener;

    @BindView(R.id.item_book_thumbnail)
    AppCompatImageView mThumbnail;

    @BindView(R.id.source_icon_format)
    AppCompatImageView mIconFormat;

    @BindView(R.id.item_book_name)
    TextView mBookName;

    @BindView(R.id.item_book_author_name)
    TextView mAuthorName;

    @BindView(R.id.item_expired_label)
    TextView mExpiredDate;

    @BindView(R.id.source_status_view)
    AppCompatImageView mStatusDownloadView;

    @BindView(R.id.item_book_current_page_label)
    TextView mCurrentPageLabel;

    @BindView(R.id.item_book_last_reading)
    TextView mLastReading;

    @BindView(R.id.item_book_progress)
    ProgressBar mProgressReadingBar;

    @BindView(R.id.column_renew)
    AppCompatButton mRenewButton;

    @BindDrawable(R.drawable.book_cover)
    Drawable thumbnail;

    @BindDrawable(R.drawable.ic_format_download_outline)
    Drawable mDownloadIcon;

    @BindDrawable(R.drawable.ic_item_error_download)
    Drawable mErrorThumbnail;

    /**
     * Compared by reference in onClick, so it has to be this exact bound instance that
     * updateDownloadStatusIcon puts on the status view.
     */
    @BindDrawable(R.drawable.loan_download)
    Drawable offLineIcon;

    @BindView(R.id.progress_download)
    TextView mDownloadingLabel;
    @BindView(R.id.circle_progress)
    CircleFillProgress circle_progress;

    @BindView(R.id.download_error)
    View errorDownload;

    @BindView(R.id.container_progress)
    ConstraintLayout columnProgress;

    @BindView(R.id.grid_options)
    ImageButton mGridOptions;

    @BindString(R.string.msg_loading_resource)
    String labelLoadingResource;

    @BindString(R.string.lbl_done_format)
    String labelPageReadFormat;

    @BindString(R.string.lbl_chapter_done_format)
    String labelChapterReadFormat;

    @BindString(R.string.lbl_total_chapter_done_format)
    String labelChapterTotalReadFormat;

    @BindString(R.string.lbl_downloading_percent)
    String labelDownloadPercent;

    @BindString(R.string.lbl_lastreading)
    String labelLasReading;

    @BindString(R.string.lbl_last_listening)
    String labelLastListening;

    @BindString(R.string.error_connection)
    String labelErrorConnection;

    @BindString(R.string.error_download)
    String labelWrongDownload;

    @BindString(R.string.lbl_autor)
    String labelAuthor;

    @BindString(R.string.content_download)
    String contentDownload;

    @BindString(R.string.content_download_completed)
    String contentDownloadCompleted;

    /**
     * Binding needs the itemView, so it happens after super stores it.
     */
    public LibraryViewHolder(View itemView, AdapterListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null date or an epoch of 0 hides the label. When isEpub is true the "last listening"
     * prefix is used; otherwise the "last reading" prefix is used.
     */
    public void setLastReadingDate(Date lastReading, boolean isEpub) {
        if (lastReading != null && lastReading.getTime() != 0) {
            mLastReading.setVisibility(View.VISIBLE);
            if (!isEpub) {
                mLastReading.setText(labelLasReading + " " + DateUtils.formatDate(lastReading.getTime()));
            } else {
                mLastReading.setText(labelLastListening + " " + DateUtils.formatDate(lastReading.getTime()));
            }

        } else {
            mLastReading.setVisibility(View.GONE);
        }
    }

    /**
     * Both branches set the progress bar. The label uses the page format for non-epub and the
     * chapter format for epub.
     */
    public void setPageProgress(int currentProgress, boolean isEpub) {
        if (!isEpub) {
            setReadingProgress(currentProgress);
            setCurrentPageLabel(currentProgress);
        } else {
            setReadingProgress(currentProgress);
            setChapterLabel(currentProgress);
        }
    }

    public void setReadingProgress(int progress) {
        mProgressReadingBar.setProgress(progress);
    }

    public void setThumbnail(String thumbnailUrl) {
        if (AppUtils.isNetworkUrl(thumbnailUrl)) {
            GlideHelper.getInstance().loadImageCached(
                    thumbnailUrl, mThumbnail, R.drawable.acsm_thumbnail, false);
        } else {
            if(thumbnailUrl != null && !thumbnailUrl.isEmpty())
                mThumbnail.setImageBitmap(BitmapFactory.decodeFile(thumbnailUrl.replace("file://", "")));
            else
                mThumbnail.setImageDrawable(mErrorThumbnail);
        }
    }

    @Override
    public void updateDownloadStatus() {
        App.getCurrentActivity().runOnUiThread(this::showErrorAndRetry);
    }

    private void startDelayedReset() {
        // The wait runs on its own thread so that sleeping does not block the UI thread.
        new Thread(this::waitAndReset).start();
    }

    // Keeps the error mark visible for a while before restoring the download icon
    private void waitAndReset() {
        SystemClock.sleep(7000);
        App.getCurrentActivity().runOnUiThread(this::resetDownloadIconUi);
    }

    /**
     * Hiding the progress views makes the status icon visible again, and the error mark is then
     * shown over it.
     */
    private void showErrorAndRetry() {
        setDownloadingVisible(false);
        errorDownload.setVisibility(View.VISIBLE);
        startDelayedReset();
    }

    @Override
    public void clearDownloadStatus() {
        // Shows the same error mark as updateDownloadStatus but schedules no reset, so it stays
        // until another call changes the status views.
        App.getCurrentActivity().runOnUiThread(this::showErrorState);
    }

    private void showErrorState() {
        setDownloadingVisible(false);
        errorDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public synchronized void setDownloadProgress(int percent) {
        App.getCurrentActivity().runOnUiThread(() -> updateDownloadProgress(percent));
    }

    private void updateDownloadProgress(int percent) {
        // setDownloadingVisible(true) resets the circle and label to 0, so it runs only on the
        // first update while the circle is hidden; the next lines then apply the real percent.
        if (circle_progress.getVisibility() != View.VISIBLE) {
            setDownloadingVisible(true);
        }
        circle_progress.setProgress(percent);
        mDownloadingLabel.setText(String.format(labelDownloadPercent, percent));
    }

    @Override
    public void setErrorVisible(boolean shouldShow) {
        App.getCurrentActivity().runOnUiThread(() -> showDownloadInProgress(shouldShow));
    }

    private void showDownloadInProgress(boolean shouldShow) {
        if (!shouldShow) {
            setDownloadingVisible(true);
        }
    }

    /**
     * Prepares a recycled row: blank text, an empty bar, an expiry label showing the current time,
     * and the error thumbnail. The two download resets are posted through runOnUiThread, which
     * runs them at once when already on the UI thread.
     */
    public void resetViews() {
        setAuthorName("");
        setBookName("");
        setReadingProgress(0);
        setExpirationDate(System.currentTimeMillis());
        setThumbnail("");
        resetDownloadIconUi();
        showNotDownloadingUi();
    }

    /**
     * A true argument hides the column and false shows it; the call does nothing when the view is
     * not bound.
     */
    public void setColumnProgressVisible(boolean loading) {
        if (columnProgress != null) {
            columnProgress.setVisibility((loading) ? View.GONE : View.VISIBLE);
        }
    }

    public void showNotDownloadingUi() {
        App.getCurrentActivity().runOnUiThread(this::showNotDownloading);
    }

    private void showNotDownloading() {
        setDownloadingVisible(false);
    }

    public void resetDownloadIconUi() {
        App.getCurrentActivity().runOnUiThread(this::showDownloadIdle);
    }

    private void showDownloadIdle() {
        setDownloadingVisible(false);
        mStatusDownloadView.setImageDrawable(mDownloadIcon);
    }

    /**
     * Ignored while the progress circle is showing, so the status icon never appears over an
     * active download. INVISIBLE keeps the icon's layout space.
     */
    public void setDownloadStatusVisible(boolean show) {
        if (circle_progress.getVisibility() != View.VISIBLE) {
            mStatusDownloadView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnClick
    public void onClick(View v) {
        // Expects a ReadingBook in the tag; a null tag fails on getRemoteId and any other type
        // fails the cast.
        ReadingBook book = (ReadingBook) itemView.getTag();
        final String bookId = book.getRemoteId();
        switch (v.getId()) {
            case R.id.container_list_item:
                listener.openLoanById(bookId, false);
                break;
            case R.id.grid_options:
                listener.showLoanMenu(bookId);
                break;
            case R.id.download_status:
                // Passes true unless the icon currently shown is the offline drawable.
                listener.openLoanById(bookId, mStatusDownloadView.getDrawable() != offLineIcon);
                break;
            case R.id.renew_load:
                listener.renewLoan(bookId);
                break;
            case R.id.circle_progress:
                listener.refreshLoanById(bookId);
                break;
        }
    }

    public void setDownloadStatusAsync(boolean showOfflineWarning, boolean showAllRecords) {
        // View.post queues the change on the status view's message queue instead of using the
        // current activity.
        mStatusDownloadView.post(() -> updateDownloadStatusIcon(showOfflineWarning, showAllRecords));
    }

    /**
     * The offline flag chooses both the icon and its accessibility text, and showAllRecords
     * toggles the error mark. Only the circle is hidden here, not the percent label.
     */
    private void updateDownloadStatusIcon(boolean showOfflineWarning, boolean showAllRecords) {
        mStatusDownloadView.setImageDrawable(showOfflineWarning ? offLineIcon : mDownloadIcon);
        mStatusDownloadView.setContentDescription(showOfflineWarning ? contentDownloadCompleted : contentDownload);
        errorDownload.setVisibility(showAllRecords ? View.VISIBLE : View.GONE);
        circle_progress.setVisibility(View.GONE);    }

    /**
     * Showing resets the circle and label to 0%, hides the status icon while keeping its space,
     * and clears the error mark. Hiding leaves errorDownload unchanged, which is why the error
     * paths set it after calling this.
     */
    private void setDownloadingVisible(boolean isVisible) {
        if (isVisible) {
            mDownloadingLabel.setVisibility(View.VISIBLE);
            circle_progress.setVisibility(View.VISIBLE);
            circle_progress.setProgress(0);
            mDownloadingLabel.setText(String.format(labelDownloadPercent, 0));
            mStatusDownloadView.setVisibility(View.INVISIBLE);
            errorDownload.setVisibility(View.GONE);
        } else {
            mDownloadingLabel.setVisibility(View.GONE);
            circle_progress.setVisibility(View.GONE);
            mStatusDownloadView.setVisibility(View.VISIBLE);
        }
    }

    public void setAuthorName(String author) {
        mAuthorName.setText(author);
    }

    public void setBookName(String bookName) {
        mBookName.setText(bookName);
        mThumbnail.setContentDescription(bookName);
    }

    /**
     * The argument is the number formatted into the chapter label.
     */
    public void setChapterLabel(int currentFontSize) {
        if (mCurrentPageLabel != null) {
            String message = "SetCurrentChapter " + currentFontSize;
            mCurrentPageLabel.setText(String.format(labelChapterReadFormat, currentFontSize));
            mCurrentPageLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For example, chapter 3 of 3 shows "3 of 3"-style text, while 5 of 3 hides the label.
     */
    public void setChapterTotal(int currentChapter, int totalFontSize) {
        if (mCurrentPageLabel != null) {
            mCurrentPageLabel.setText(
                    String.format(labelChapterTotalReadFormat, currentChapter, totalFontSize));
            mCurrentPageLabel.setVisibility(currentChapter > totalFontSize ? View.GONE : View.VISIBLE);
        }
    }

    public void setCurrentPageLabel(int currentPageProgress) {
        if (mCurrentPageLabel != null) {
            mCurrentPageLabel.setText(String.format(labelPageReadFormat, currentPageProgress));
            mCurrentPageLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Positive values get a zero-padded expiry label and zero or negative values hide it. For
     * example, 1234567890 becomes "1234567890   " and then 1234567890000. Values already 13 digits
     * or longer are unchanged.
     */
    public void setExpirationDate(long expirationDate) {
        if (expirationDate > 0) {
            mExpiredDate.setVisibility(View.VISIBLE);
            // Right-pads the timestamp with zeros to 13 digits so values in seconds read as milliseconds
            mExpiredDate.setText(DateUtils.formatDate(Long.parseLong(String.format("%-13s", expirationDate).replace(' ', '0'))));
        } else {
            mExpiredDate.setVisibility(View.GONE);
        }
    }

    /**
     * A resource id of 0 or less counts as no icon, and INVISIBLE keeps the layout stable. The
     * content description is set in both cases.
     */
    public void setFormatIcon(BookFormat bookFormat) {
        if (bookFormat.getIconResId() > 0) {
            mIconFormat.setVisibility(View.VISIBLE);
            mIconFormat.setImageResource(bookFormat.getIconResId());
        } else {
            mIconFormat.setVisibility(View.INVISIBLE);
        }
        mIconFormat.setContentDescription(bookFormat.getFormattedLabel());
    }

    /**
     * GONE removes the renew button from the layout entirely rather than leaving an empty space.
     */
    public void setRenewVisible(boolean visible) {
        mRenewButton.setVisibility((visible)?View.VISIBLE:View.GONE);
    }

}
