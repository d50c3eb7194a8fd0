/*
 * One user-list tile showing a title and four cover thumbnails: a large front cover and three
 * smaller ones. Callers supply cover URLs through the post methods, setCoverWidths sizes all four
 * views, and bindTitle sets the title and gives every cover the same spoken description. Clicks
 * dispatch on the item view's tag, as on record tiles: a RecordItem goes to onRecordClick and a
 * UserList to onUserListClick.
 */
package velvitro.reader.catalogue.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.search.model.RecordItem;
import app.catalogue.adapter.BadgeDataSource;
import app.format.BookFormat;

import velvitro.reader.catalogue.model.network.response.UserList;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class UserListRowViewHolder extends RecyclerView.ViewHolder {

    private final BadgeDataSource listener;

    @BindView(R.id.imgCover)
    ThumbnailImageView recordCover;
    @BindView(R.id.imgCover1)
    ThumbnailImageView recordCover1;
    @BindView(R.id.imgCover2)
    ThumbnailImageView recordCover2;
    @BindView(R.id.imgCover3)
    ThumbnailImageView recordCover3;

    @BindView(R.id.iconBook)
    AppCompatImageView iconBook;
    @BindView(R.id.txtTitle)
    AppCompatTextView recordTitle;

    public UserListRowViewHolder(View itemView, BadgeDataSource listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * The four loaders differ only in the cover view they target.
     */
    private void loadFirstCover(String coverUrl) {
        GlideHelper.getInstance().loadThumbnailPreview(coverUrl, recordCover, R.drawable.acsm_thumbnail);
    }

    private void loadSecondCover(String coverUrl) {
        GlideHelper.getInstance().loadThumbnailPreview(coverUrl, recordCover1, R.drawable.acsm_thumbnail);
    }

    private void loadThirdCover(String coverUrl) {
        GlideHelper.getInstance().loadThumbnailPreview(coverUrl, recordCover2, R.drawable.acsm_thumbnail);
    }

    private void loadFourthCover(String coverUrl) {
        GlideHelper.getInstance().loadThumbnailPreview(coverUrl, recordCover3, R.drawable.acsm_thumbnail);
    }

    /**
     * One URL fills both the first and second covers, so the front cover and the first small cover
     * show the same image.
     */
    public void postFirstAndSecondCovers(String coverUrl) {
        recordCover.post(() -> loadFirstCover(coverUrl));
        recordCover1.post(() -> loadSecondCover(coverUrl));
    }

    public void postThirdCover(String coverUrl) {
        recordCover2.post(() -> loadThirdCover(coverUrl));
    }

    public void postFourthCover(String coverUrl) {
        recordCover3.post(() -> loadFourthCover(coverUrl));
    }

    /**
     * The front cover gets the full width. The small covers keep a 98 to 114 ratio: w = 228 gives
     * (228 / 114) * 98 = 196, and w = 100 gives 85.96, which the cast truncates to 85.
     */
    public void setCoverWidths(float w) {
        recordCover.setWidth((int) w);
        int smallCoverWidth = (int) ((w / 114.0F) * 98.0F);

        recordCover1.setWidth(smallCoverWidth);
        recordCover2.setWidth(smallCoverWidth);
        recordCover3.setWidth(smallCoverWidth);
    }

    public void bindTitle(String title) {
        recordTitle.setText(AppUtils.trimTrailingBracket(title));

        // The label comes from a BookFormat built for "LISTAS", so every list tile gets the same
        // format text whatever its content.
        BookFormat bookFormat = new BookFormat("LISTAS");
        String bookFormatText = bookFormat.getFormattedLabel();

        // Each description is the trimmed title, a space, then that label, and it is identical on
        // all four covers.
        recordCover.setContentDescription(recordTitle.getText().toString().concat(" ").concat(bookFormatText));
        recordCover1.setContentDescription(recordTitle.getText().toString().concat(" ").concat(bookFormatText));
        recordCover2.setContentDescription(recordTitle.getText().toString().concat(" ").concat(bookFormatText));
        recordCover3.setContentDescription(recordTitle.getText().toString().concat(" ").concat(bookFormatText));
    }

    /**
     * The binding class attaches this to all four covers.
     */
    @OnClick
    public void onClick(View view) {
        if (itemView.getTag() instanceof RecordItem) {
            listener.onRecordClick((RecordItem) itemView.getTag());
        } else if (itemView.getTag() instanceof UserList) {
            listener.onUserListClick((UserList) itemView.getTag());
        }
    }
}
