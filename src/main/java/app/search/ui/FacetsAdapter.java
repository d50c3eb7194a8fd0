/*
 * Shows the current search query and the selected facet values as a horizontal list of chips. When
 * the query is not empty it takes row 0 and every facet value moves down one row, so getItemCount
 * and onBindViewHolder must apply the same offset. replaceValues swaps in a copy of the given list
 * and setQuery changes the leading row, and both redraw every row. Each view holder gets the
 * TextListener passed at construction.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.search.api.model.FacetValue;
import app.format.BookFormat;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.presenter.adapter.model.SearchResultsFacetsItemViewHolder;

public class FacetsAdapter extends RecyclerView.Adapter<SearchResultsFacetsItemViewHolder> {
    private final FilterListener.TextListener textListener;
    private String query;
    private List<FacetValue> values;
    private boolean suggest;

    FacetsAdapter(final String query, final FilterListener.TextListener textListener, final boolean suggest) {
        this.query = query;
        this.values = new ArrayList<>();
        this.textListener = textListener;
        this.suggest = suggest;
    }

    /**
     * Builds a BookFormat from the display text, falling back to the raw value when the display is
     * empty, and returns its icon resource, or -1 when the format is not recognized.
     */
    private int parseCount(final FacetValue value) {
        BookFormat format = new BookFormat(
                value.getDisplay().isEmpty() ? value.getValue() : value.getDisplay());

        return format.isRecognized() ? format.getIconResId() : -1;
    }

    void replaceValues(List<FacetValue> values) {
        // Copies into a fresh list so later changes to the caller's list do not change the shown
        // rows.
        this.values = new ArrayList<>();
        this.values.addAll(values);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SearchResultsFacetsItemViewHolder holder, final int position) {
        // When a query is present it occupies the first row
        if (query.isEmpty() || position != 0) {
            // Example: with the query "dune" and three values, position 2 maps to values.get(1).
            final FacetValue value = values.get(query.isEmpty() ? position : position - 1);
            holder.bind(value.getValue(), value.isSelected());
            // Unselected values get icon 0.
            holder.setIcon(value.isSelected() ? parseCount(value) : 0);
            holder.showRemoveButton();
        } else {
            holder.bind(query, false);
            holder.clearIcons();
        }
    }

    @Override
    public int getItemCount() {
        // Example: three values plus a query give four rows.
        return query.isEmpty() ? values.size() : values.size() + 1;
    }

    @Override
    public SearchResultsFacetsItemViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = suggest ? LayoutInflater
                .from(parent.getContext()).inflate(R.layout.search_result_facets_item_layout_suggest, parent, false) :
                LayoutInflater
                        .from(parent.getContext()).inflate(R.layout.search_result_facets_item_layout, parent, false);
        return new SearchResultsFacetsItemViewHolder(view, this.textListener);
    }

    public void setQuery(final String query) {
        this.query = query;
        notifyDataSetChanged();
    }
}
