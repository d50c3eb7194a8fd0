/*
 * A horizontal carousel of records, each cell showing a cover, a title and a source icon. Cells
 * are sized so that three and a half fit across the screen, or six and a half on tablets. The
 * constructor fixes the width once from the screen width, and each holder gets it when it binds a
 * new item. setRecords copies the list, and each position is its own id and view type.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.feature.record.presenter.RecordPresenter;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.response.RecordItem;
import velvitro.reader.record.presenter.adapter.model.carousel.RecordRowViewHolder;
import velvitro.reader.utils.AppUtils;

public class RecordCarouselAdapter extends RecyclerView.Adapter<RecordRowViewHolder> {

    private final RecordPresenter listener;
    private List<RecordItem> items;
    private float itemWidth;


    public RecordCarouselAdapter(RecordPresenter listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
        setHasStableIds(true);

        // Example: a 1080-pixel phone screen gives 1080 / 3.5 ≈ 308.6 pixels per cell, and a
        // 1600-pixel tablet screen gives 1600 / 6.5 ≈ 246.2.
        float columns = AppUtils.isTablet() ? 6f : 3f;

        // Leave room for half an extra item so the carousel shows it can scroll
        itemWidth = (float) (App.getScreenWidth() / (((int) columns) + 0.5));
    }

    @Override
    public void onBindViewHolder(RecordRowViewHolder holder, int position) {
        RecordItem item;
        if (items.size() > position) {
            item = items.get(position);

            // Adds 12dp outer margins at the start and end of the list on every bind, before the
            // tag check. With a single item, only the start margin is set, because position 0
            // takes the first branch.
            if (position == 0) {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginStart(AppUtils.dpToPixels(12));
            } else if (position == getItemCount() - 1) {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(AppUtils.dpToPixels(12));
            }

            // Compared by reference, so an equal but distinct RecordItem is bound again.
            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);

                holder.setCoverImage(item.getCoverImageUrl());
                holder.setTitleAndDescription(item.getTitle());
                holder.setIcon(item.getCoverSource());
                // Applies the width computed in the constructor, the same for every cell.
                holder.setCoverWidth(itemWidth);
            }
        }
    }

    @Override
    public RecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.catalog_details_item_layout, parent, false);
        return new RecordRowViewHolder(view, listener);
    }

    public void setRecords(List<RecordItem> records) {
        this.items.clear();
        this.items.addAll(records);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
