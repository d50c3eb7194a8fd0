/*
 * Shows a list of catalog records in a RecyclerView, one fixed-width cover row per record.
 * setRecords copies the records into the adapter and posts a refresh through the RecyclerView
 * saved in onAttachedToRecyclerView, so the adapter must be attached before records are set. On
 * each bind, the record at a position is wrapped in a RecordItem, and its title, cover, details
 * and width are pushed into the holder. Each holder also gets the presenter.
 */
package app.catalogue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.catalogue.presenter.CatalogPresenter;
import app.format.BookFormat;
import app.search.model.RecordItem;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.catalogue.presenter.adapter.model.CatalogRecordRowViewHolder;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.utils.AppUtils;

public class CatalogDetailsAdapter extends RecyclerView.Adapter<CatalogRecordRowViewHolder> {

    private final CatalogPresenter listener;
    private final List<RecordDetail> records = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Cover width in pixels, computed once in the constructor and applied to every bound holder.
     */
    private float itemWidth;

    public CatalogDetailsAdapter(CatalogPresenter listener) {
        this.listener = listener;
        setHasStableIds(true);

        // Example: a 1080 px screen where 9 dp is 27 px, on a phone, gives (1080 - 4*27) / 4 =
        // 243, plus 25% = 303.75 px. So slightly fewer than four items fit across the screen.
        float perWindow = 4;
        if (AppUtils.isTablet()) {
            perWindow = 7;
        }
        float paddingWidth = AppUtils.dpToPx(9);
        float width = App.getScreenWidth() - (perWindow * paddingWidth);
        width /= perWindow;
        itemWidth = width + (width * 25 / 100);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a record keeps its id only while its position is unchanged.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder is only reused at the same
        // position, and margins set below stay correct.
        return position;
    }

    @Override
    public void onBindViewHolder(CatalogRecordRowViewHolder holder, int position) {
        // Skips positions beyond the current list instead of failing.
        if (records.size() > position) {
            RecordItem item = new RecordItem(records.get(position));
            // With a single item only the start margin is set, since the end-margin branch is an
            // else.
            if (position == 0) {
                RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams());
                params.setMarginStart(AppUtils.dpToPixels(4));
            } else if (position == getItemCount() - 1){
                RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams());
                params.setMarginEnd(AppUtils.dpToPixels(14));
            }

            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);
                holder.setTitle(item.getTitle());
                holder.postCover(item.getImageUrl());

                // Notes win over the short title, joined as notes#shortTitle; with neither, the
                // cache key is used.
                if (item.getNotes() != null && !item.getNotes().isEmpty()) {
                    holder.bindDetails(new BookFormat(item.getNotes().concat("#" + item.getShortTitle())));
                } else if (item.getShortTitle() != null && !item.getShortTitle().isEmpty()) {
                    holder.bindDetails(new BookFormat(item.getShortTitle()));
                } else {
                    holder.bindDetails(item.getCacheKey());
                }

                holder.setCoverWidth(itemWidth);
            }
        }
    }

    @Override
    public void onBindViewHolder(CatalogRecordRowViewHolder holder, int position, List<Object> payloads) {
        // Ignores payloads; the base class forwards to the two-argument bind, so every change
        // rebinds fully.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public CatalogRecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_details_item_layout, parent, false);
        return new CatalogRecordRowViewHolder(view, listener);
    }

    public void setRecords(List<RecordDetail> list) {
        records.clear();
        records.addAll(list);
        // Posted so the refresh runs later on the view's message queue rather than inside the
        // current call.
        recyclerView.post(this::notifyDataSetChanged);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
