/*
 * Shows a list of FacetItem rows, one per item, each built from an inflated layout and a
 * DetailsRecordRowViewHolder that also gets the presenter. setItems clears the adapter's own list
 * and refills it, so later changes to the caller's list do not reach the adapter. Each position
 * uses itself as its stable id and as its view type.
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

import velvitro.reader.record.model.network.response.FacetItem;
import velvitro.reader.record.presenter.adapter.model.DetailsRecordRowViewHolder;

/** Adaptor for Info section inside details page
 *
 */
public class DetailsRecordAdapter extends RecyclerView.Adapter<DetailsRecordRowViewHolder> {

    /**
     * Handed to every row holder so that rows can call back into the presenter.
     */
    private final RecordPresenter listener;
    private final List<FacetItem> items;

    public DetailsRecordAdapter(RecordPresenter listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(DetailsRecordRowViewHolder holder, int position) {
        FacetItem item;
        // A position past the end of the list leaves the holder as it is.
        if (items.size() > position) {
            item = items.get(position);

            // Rebinding is skipped when this holder already shows the same object, compared by
            // reference; an equal but new FacetItem is bound again.
            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);

                holder.bindTitle(item.getTitle());

                // A non-empty facet list is shown with the item's facet key; a null or empty list
                // falls back to the description.
                if (item.getFacets() != null && !item.getFacets().isEmpty()) {
                    holder.bindFacets(item.getFacets(), item.getFacetKey());
                } else {
                    holder.bindDescription(item.getDescription());
                }

                holder.setLinkEnabled(item.isLinkEnabled());
            }
        }
    }

    @Override
    public DetailsRecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.record_details_item_layout, parent, false);
        return new DetailsRecordRowViewHolder(view, listener);
    }

    public void setItems(List<FacetItem> items) {
        this.items.clear();
        // The list is copied into the adapter's own list rather than kept.
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id belongs to a slot and not to a particular item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
