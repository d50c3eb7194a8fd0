/*
 * Lists facets with one collapsible row each and keeps at most one row open. Each row holder gets
 * this adapter as its FacetCollapseListener and calls collapseOthers with its own position, and
 * this adapter then collapses every other holder currently attached. Facet selections are passed
 * on unchanged to the FilterListener. The RecyclerView reference is set only in
 * onAttachedToRecyclerView, so collapsing does nothing before that.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.search.api.model.Facet;

import java.util.List;

import velvitro.reader.search.presenter.adapter.model.SearchFilterItemViewHolder;

public class FilterItemAdapter extends RecyclerView.Adapter<SearchFilterItemViewHolder> implements FilterListener.FacetCollapseListener {
    private final List<Facet> facets;
    private final FilterListener listener;
    private RecyclerView recyclerView;

    public FilterItemAdapter(final List<Facet> facets, final FilterListener listener) {
        this.facets = facets;
        this.listener = listener;
    }

    public void collapseAll() {
        // -1 matches no adapter position, so every row collapses.
        collapseOthers(-1);
    }

    @Override
    public void onBindViewHolder(SearchFilterItemViewHolder holder, final int position) {
        Facet facet = facets.get(position);
        holder.bindFilter(facet);
        // Rebound rows always start collapsed, so a recycled holder does not keep the open state
        // it had for another facet.
        holder.collapse();
    }

    @Override
    public int getItemCount() {
        return facets.size();
    }

    @Override
    public SearchFilterItemViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.search_filter_list_item_layout, parent, false);

        return new SearchFilterItemViewHolder(view, this);
    }

    @Override
    public void collapseOthers(final int position) {
        if (recyclerView != null) {
            for (int i = 0; i < getItemCount(); i++) {
                // Only holders that are currently laid out are found; rows off screen return null
                // and are collapsed when they are bound again.
                if (i != position && recyclerView.findViewHolderForAdapterPosition(i) != null)
                    ((SearchFilterItemViewHolder)recyclerView.findViewHolderForAdapterPosition(i)).collapse();
            }
        }
    }

    @Override
    public void onFacetSelected(Facet facet, int position) {
        listener.onFacetSelected(facet,position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
