/*
 * Shows one record in a horizontal carousel: a cover thumbnail, a format icon and a title. A tap
 * on the cover is reported with the RecordItem stored as the item view's tag. Cover, icon and
 * title updates are posted to their views, so they run after the current main-thread message
 * rather than inside the bind call.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.format.BookFormat;

import velvitro.reader.record.model.network.response.RecordItem;
import velvitro.reader.record.presenter.adapter.RecordClickListener;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class RecordRowViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgCover)
    ThumbnailImageView recordCover;

    @BindView(R.id.iconBook)
    ImageView iconBook;

    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;

    private final RecordClickListener recordListener;

    public RecordRowViewHolder(View view, RecordClickListener recordListener) {
        super(view);
        this.recordListener = recordListener;
        ButterKnife.bind(this, view);
    }

    private void loadCover(String url) {
        GlideHelper.getInstance().loadThumbnailPreview(url, recordCover, R.drawable.acsm_thumbnail);
    }

    private void bindIcon(BookFormat bookFormat) {
        // A resource id above zero shows the format icon, with its label as the accessibility
        // description; otherwise INVISIBLE hides the icon but keeps its space in the layout.
        if (bookFormat.getIconResId() > 0) {
            iconBook.setImageResource(bookFormat.getIconResId());
            iconBook.setContentDescription(bookFormat.getFormattedLabel());
            iconBook.setVisibility(View.VISIBLE);
        } else {
            iconBook.setVisibility(View.INVISIBLE);
        }
    }

    private void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void setCoverImage(String srcImage) {
        recordCover.post(() -> {
            loadCover(srcImage);
        });
    }

    public void setIcon(BookFormat bookFormat) {
        iconBook.post(() -> {
            bindIcon(bookFormat);
        });
    }

    public void setCoverWidth(float coverWidth) {
        // The float is truncated to whole pixels, e.g. 120.7 becomes 120.
        recordCover.setWidth((int) coverWidth);
    }

    public void setTitleAndDescription(String title) {
        txtTitle.post(() -> {
            setTitle(title);
        });
        // The content description is set at once, while the visible title waits for the posted
        // task.
        recordCover.setContentDescription(title);
    }

    @OnClick(R.id.imgCover)
    public void onClick(View view) {
        // Precondition: the tag is a RecordItem, or the cast throws.
        recordListener.onRecommendationSelected((RecordItem) itemView.getTag());
    }

}
