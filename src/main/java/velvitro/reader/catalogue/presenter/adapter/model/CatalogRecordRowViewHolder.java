/*
 * One tile in a catalogue carousel, showing a record cover, a title and a format icon. Callers set
 * the title before bindDetails, because bindDetails builds the cover's spoken description from the
 * text already in the title view. Clicks dispatch on the type of the item view's tag: a RecordItem
 * goes to onRecordClick, a UserList goes to onUserListClick, and anything else is ignored.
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

public class CatalogRecordRowViewHolder extends RecyclerView.ViewHolder {

    private final BadgeDataSource listener;
    @BindView(R.id.iconBook)
    AppCompatImageView iconBook;
    @BindView(R.id.imgCover)
    ThumbnailImageView recordCover;
    @BindView(R.id.txtTitle)
    AppCompatTextView recordTitle;

    public CatalogRecordRowViewHolder(View itemView, BadgeDataSource listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    private void loadCover(String coverUrl) {
        GlideHelper.getInstance().loadThumbnailPreview(coverUrl, recordCover, R.drawable.acsm_thumbnail);
    }

    /**
     * Posting queues the Glide load on the cover view instead of starting it during binding.
     */
    public void postCover(String coverUrl) {
        recordCover.post(() -> loadCover(coverUrl));
    }

    public void bindDetails(BookFormat bookFormat) {
        // A non-positive icon resource id means the format has no icon. INVISIBLE, unlike GONE,
        // keeps the icon's space in the layout.
        if (bookFormat.getIconResId() > 0) {
            iconBook.setVisibility(View.VISIBLE);
            iconBook.setImageResource(bookFormat.getIconResId());
        } else {
            iconBook.setVisibility(View.INVISIBLE);
        }

        // The result is the current title, a space, then the format label, so an empty title
        // leaves a leading space.
        recordCover.setContentDescription(recordTitle.getText().toString().concat(" ").concat(bookFormat.getFormattedLabel()));
    }

    public void setCoverWidth(float width) {
        // The float is truncated, so a width of 120.7 becomes 120.
        recordCover.setWidth((int) width);
    }

    public void setTitle(String title) {
        // The trimmed text is what bindDetails later reads back for the description.
        recordTitle.setText(AppUtils.trimTrailingBracket(title));
    }

    @OnClick
    public void onClick(View view) {
        if (itemView.getTag() instanceof RecordItem) {
            listener.onRecordClick((RecordItem) itemView.getTag());
        } else if (itemView.getTag() instanceof UserList) {
            listener.onUserListClick((UserList) itemView.getTag());
        }
    }
}
