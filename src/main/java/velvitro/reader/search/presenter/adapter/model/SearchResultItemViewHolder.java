/*
 * Binds one search result row: it shows the title, loads the cover through GlideHelper, and sets a
 * format icon.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.format.BookFormat;

import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;

public class SearchResultItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle)
    AppCompatTextView resultTitle;

    @BindView(R.id.imgCover)
    AppCompatImageView resultCover;

    @BindView(R.id.iconBook)
    AppCompatImageView iconBook;

    public SearchResultItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void loadCover(String url) {
        GlideHelper.getInstance().loadCoverImage(url, resultCover, R.drawable.acsm_thumbnail);
    }

    /**
     * The load is posted to the cover view's queue, so it starts after the current layout pass
     * rather than during bind.
     */
    public void loadCoverAsync(String url) {
        resultCover.post(() -> loadCover(url));
    }

    /**
     * A resource id of 0 or less hides the icon with INVISIBLE, which keeps its space in the
     * layout. The content description is set in both cases.
     */
    public void bindIcon(BookFormat format) {
        if(format.getIconResId() > 0) {
            iconBook.setVisibility(View.VISIBLE);
            iconBook.setImageResource(format.getIconResId());
        }else{
            iconBook.setVisibility(View.INVISIBLE);
        }
        iconBook.setContentDescription(format.getFormattedLabel());
    }

    /**
     * Only the visible text goes through trimTrailingBracket, while the cover's content
     * description keeps the full title.
     */
    public void setTitle(String title) {
        resultTitle.setText(AppUtils.trimTrailingBracket(title));
        resultCover.setContentDescription(title);
    }
}
