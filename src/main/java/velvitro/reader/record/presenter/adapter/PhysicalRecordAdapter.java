/*
 * Lists copies of a record, each row showing library, hold info and an availability text, with an
 * optional cap on how many are shown. A tap on a row sends the copy's record id to the presenter's
 * onShowSubtitle. setItems copies the given list, while setLimit changes only the count reported
 * to the RecyclerView, not the stored items.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo.CopyInfo;
import velvitro.reader.record.presenter.adapter.model.PhysicalRowViewHolder;
import velvitro.reader.record.view.RecordPresenter;

public class PhysicalRecordAdapter extends RecyclerView.Adapter<PhysicalRowViewHolder> {
    private RecordPresenter listener;
    private List<CopyInfo> items;
    /**
     * -1 means no cap; any value of 0 or below shows every item.
     */
    private int limit = -1;

    public PhysicalRecordAdapter(RecordPresenter listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(PhysicalRowViewHolder holder, int position) {
        if (items.size() > position) {
            CopyInfo copy = items.get(position);
            if (holder.itemView.getTag() != copy) {
                holder.itemView.setTag(copy);

                holder.setLibrary(copy.getLibraryName());
                holder.setStatus(copy.getHoldInfo());
                // The click listener is set only when a new copy is bound, together with the other
                // fields.
                holder.itemView.setOnClickListener((v) -> onItemClicked(copy, v));
                // The availability label comes from a string resource, and its "{fecha}"
                // placeholder is replaced by the copy's return date.
                holder.setAvailable(App.getStringRes(copy.getAvailability().getLabelRes())
                        .replace("{fecha}", copy.getReturnDate()));
            }
        }
    }

    private void onItemClicked(CopyInfo copy, View v) {
        listener.onShowSubtitle(copy.getRecordId());
    }

    @Override
    public PhysicalRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.physical_list_item_layout, parent, false);
        return new PhysicalRowViewHolder(view);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setItems(List<CopyInfo> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        // Example: limit 3 with 5 copies shows 3, limit 3 with 2 copies shows 2, and limit -1 with
        // 5 copies shows 5.
        return (limit > 0 && items.size() > limit)
                ? limit
                : items.size();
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
