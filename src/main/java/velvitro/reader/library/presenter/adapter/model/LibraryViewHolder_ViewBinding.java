/*
 * Wires a library row's child views, click handlers and resources into a LibraryViewHolder when
 * the row is created. The constructor looks up each child by id and assigns it directly into the
 * holder's fields, so those field names and types must match the holder's declarations. Five views
 * route their clicks to the same holder.onClick, which must tell them apart by the clicked view:
 * the fill-progress circle, the options button, the renew button, the download status icon and the
 * whole row container. Drawables and strings are resolved from the row's own context once per
 * holder.
 */
package velvitro.reader.library.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CircleFillProgress;

public class LibraryViewHolder_ViewBinding implements Unbinder {
    /**
     * Runs after the row's view is inflated. Each required lookup throws an exception naming the
     * field when the layout lacks that id, so a layout change that drops any of these ids breaks
     * row creation.
     */
    public LibraryViewHolder_ViewBinding(LibraryViewHolder libraryViewHolder, View view) {
        libraryViewHolder.mThumbnail = Utils.findRequiredViewAsType(view, R.id.list_view_thumbnail, "field 'mThumbnail'", AppCompatImageView.class);
        libraryViewHolder.mBookName = Utils.findRequiredViewAsType(view, R.id.listNameTextView, "field 'mBookName'", TextView.class);
        libraryViewHolder.mAuthorName = Utils.findRequiredViewAsType(view, R.id.listAuthorTextView, "field 'mAuthorName'", TextView.class);
        libraryViewHolder.mLastReading = Utils.findRequiredViewAsType(view, R.id.last_reading, "field 'mLastReading'", TextView.class);
        libraryViewHolder.mIconFormat = Utils.findRequiredViewAsType(view, R.id.ic_format_checkout, "field 'mIconFormat'", AppCompatImageView.class);
        libraryViewHolder.mExpiredDate = Utils.findRequiredViewAsType(view, R.id.expired_date_value, "field 'mExpiredDate'", TextView.class);

        // The view is fetched untyped first so that one reference serves both the typed field and
        // the click listener. The description string names both uses, so an error message covers
        // either one.
        final View circleProgressView = Utils.findRequiredView(view, R.id.circle_progress, "field 'circle_progress' and method 'onClick'");
        libraryViewHolder.circle_progress = Utils.castView(circleProgressView, R.id.circle_progress, "field 'circle_progress'", CircleFillProgress.class);
        // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a quick
        // double tap reaches onClick once.
        circleProgressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                libraryViewHolder.onClick(clickedView);
            }
        });
        libraryViewHolder.mCurrentPageLabel = Utils.findRequiredViewAsType(view, R.id.current_page, "field 'mCurrentPageLabel'", TextView.class);

        final View gridOptionsView = Utils.findRequiredView(view, R.id.grid_options, "field 'mGridOptions' and method 'onClick'");
        libraryViewHolder.mGridOptions = Utils.castView(gridOptionsView, R.id.grid_options, "field 'mGridOptions'", ImageButton.class);
        gridOptionsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                libraryViewHolder.onClick(clickedView);
            }
        });
        libraryViewHolder.mProgressReadingBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressReadingBar'", ProgressBar.class);

        final View renewButtonView = Utils.findRequiredView(view, R.id.renew_load, "field 'mRenewButton' and method 'onClick'");
        libraryViewHolder.mRenewButton = Utils.castView(renewButtonView, R.id.renew_load, "field 'mRenewButton'", AppCompatButton.class);
        renewButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                libraryViewHolder.onClick(clickedView);
            }
        });
        libraryViewHolder.mDownloadingLabel = Utils.findRequiredViewAsType(view, R.id.download_label, "field 'mDownloadingLabel'", TextView.class);
        // Bound without a type cast, so any view class may carry this id.
        libraryViewHolder.errorDownload = Utils.findRequiredView(view, R.id.errorDownload, "field 'errorDownload'");

        final View downloadStatusView = Utils.findRequiredView(view, R.id.download_status, "field 'mStatusDownloadView' and method 'onClick'");
        libraryViewHolder.mStatusDownloadView = Utils.castView(downloadStatusView, R.id.download_status, "field 'mStatusDownloadView'", AppCompatImageView.class);
        downloadStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                libraryViewHolder.onClick(clickedView);
            }
        });
        // This lookup is optional. columnProgress stays null when the layout has no columnLeft
        // view, so holder code must check it for null, unlike the required fields above.
        libraryViewHolder.columnProgress = Utils.findOptionalViewAsType(view, R.id.columnLeft, "field 'columnProgress'", ConstraintLayout.class);

        // The row container is bound only for its click and gets no field. Taps on the row that
        // land outside the other clickable children reach onClick with this container as the view.
        Utils.findRequiredView(view, R.id.container_list_item, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                libraryViewHolder.onClick(clickedView);
            }
        });

        Context context = view.getContext();
        Resources resources = context.getResources();
        // thumbnail and mErrorThumbnail both come from the same drawable resource.
        libraryViewHolder.thumbnail = ContextCompat.getDrawable(context, R.drawable.acsm_thumbnail);
        libraryViewHolder.offLineIcon = ContextCompat.getDrawable(context, R.drawable.i_offline_pin_24);
        libraryViewHolder.mDownloadIcon = ContextCompat.getDrawable(context, R.drawable.i_download_24);
        libraryViewHolder.mErrorThumbnail = ContextCompat.getDrawable(context, R.drawable.acsm_thumbnail);
        // Strings are read once per holder from the row context's resources, so they follow that
        // context's locale.
        libraryViewHolder.labelAuthor = resources.getString(R.string.STRING_AUTHOR);
        libraryViewHolder.labelPageReadFormat = resources.getString(R.string.STRING_PAGE_READ_FORMAT);
        libraryViewHolder.labelChapterReadFormat = resources.getString(R.string.STRING_CHAPTER_READ_FORMAT);
        libraryViewHolder.labelChapterTotalReadFormat = resources.getString(R.string.STRING_CHAPTER_TOTAL_READ_FORMAT);
        libraryViewHolder.labelLasReading = resources.getString(R.string.STRING_LIBRARY_ITEM_LAST_READING_LABEL);
        libraryViewHolder.labelLastListening = resources.getString(R.string.STRING_LIBRARY_ITEM_LAST_LISTENING_LABEL);
        libraryViewHolder.labelDownloadPercent = resources.getString(R.string.STRING_IMPORT_IN_PROGRESS);
        libraryViewHolder.labelWrongDownload = resources.getString(R.string.STRING_LIBRARY_ITEM_WRONG_DOWNLOAD);
        libraryViewHolder.labelLoadingResource = resources.getString(R.string.STRING_READER_LOADING_CHAPTER);
        libraryViewHolder.labelErrorConnection = resources.getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION);
        libraryViewHolder.contentDownload = resources.getString(R.string.STRING_DOWNLOAD_BUTTON);
        libraryViewHolder.contentDownloadCompleted = resources.getString(R.string.STRING_DOWNLOAD_COMPLETE_BUTTON);
    }

  @Override
  public void unbind() {
  }
}
