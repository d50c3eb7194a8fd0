/*
 * Lists the values of one facet as rows with a count and a checkbox. It uses a format layout when
 * the facet's name matches facetKey and a generic labelled layout otherwise. The row count comes
 * from visibleCount, showAll and an optional filtered list: collapse caps it at four, showMore at
 * twenty and expandAll shows every value, while filterValues switches to the values whose names
 * contain a term. Clicking a row hands the FacetValue stored in the row's tag to the
 * FormatListener. collapse and showMore post focus requests, so onAttachedToRecyclerView must have
 * run first.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.format.BookFormat;
import app.search.api.model.Facet;
import app.search.api.model.FacetValue;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterFormatsItemViewHolder;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterItemViewHolder;
import velvitro.reader.utils.AppUtils;

public class FilterItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Facet facet;
    public final FilterListener.FormatListener formatListener;
    /**
     * Values that isSelected compares against: a row is checked when its value string equals the
     * value string of one of these.
     */
    private final List<FacetValue> allValues;
    /**
     * Null means no text filter, and rows then come from the facet itself.
     */
    private List<FacetValue> filteredValues = null;
    private boolean expanded;
    private RecyclerView recyclerView;
    private int visibleCount = Math.min(4, 4);
    private boolean showAll = false;
    /**
     * Facet name that selects the format layout; getItemViewType compares it without regard to
     * case.
     */
    private String facetKey = "format_facet_ss";

    public FilterItemsAdapter(final Facet facet, final List<FacetValue> values, final FilterListener.FormatListener formatListener) {
        this.facet = facet;
        this.allValues = values;
        this.formatListener = formatListener;
    }

    private String getFacetKey() {
        return facetKey;
    }

    private boolean isSelected(final FacetValue candidate) {
        for (FacetValue value : allValues) {
            if (value.getValue().equals(candidate.getValue()))
                return true;
        }
        return false;
    }

    private void onValueClicked(RecyclerView.ViewHolder holder, View v) {
        // Relies on onBindViewHolder having tagged the item view with its FacetValue.
        formatListener.onFormatSelected((FacetValue) holder.itemView.getTag());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // View type 0 uses the format layout, and any other type uses the generic one.
        if (viewType == 0) {
            View view = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.search_results_filter_format_list_item_layout, parent, false);
            viewHolder = new SearchResultsFilterFormatsItemViewHolder(view);
        } else {
            View view = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.search_results_filter_list_item_layout, parent, false);
            viewHolder = new SearchResultsFilterItemViewHolder(view);
        }

        return viewHolder;
    }

    public void clearFilter() {
        filteredValues = null;
        notifyDataSetChanged();
    }

    public int getValueCount() {
        return facet.getValueCount();
    }

    public List<FacetValue> getValues() {
        // Returns the filtered list while a filter is active, and the facet's full list otherwise.
        return filteredValues == null ? facet.getValues() : filteredValues;
    }

    public void filterValues(final String term) {
        if (term.isEmpty()) {
            clearFilter();
        } else {
            filteredValues = new ArrayList<>();

            // Keeps names that contain the term, ignoring case; for example, the term "nov" keeps
            // "Novel". Each match is rebuilt from the value name, count and value list.
            for (int i = 0; i < facet.getValueCount(); i++) {
                if (facet.getValueName(i).toLowerCase().contains(term.toLowerCase()))
                    filteredValues.add(new FacetValue(facet.getValueName(i), facet.getCount(i), facet.getValues().get(i).getValueList()));
            }

            notifyDataSetChanged();
        }
    }

    private void focusFirstItem() {
        // Runs posted after collapse so the new rows are laid out first; a null holder (row not on
        // screen) leaves focus where it is.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);

        if (viewHolder != null)
            viewHolder.itemView.requestFocus();
    }

    private void focusVisibleEnd() {
        // Position 4 is the first row past the four shown when collapsed.
        final int last = 4;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(last);

        if (viewHolder != null)
            viewHolder.itemView.requestFocus();
    }

    public void setFacetKey(final String key) {
        this.facetKey = key;
    }

    public void setShowAll(final boolean showAll) {
        this.showAll = showAll;
    }

    public void expandAll() {
        expanded = true;
        visibleCount = facet.getValueCount();
        notifyDataSetChanged();
    }

    public void collapse() {
        expanded = false;
        // Caps the rows at four; a facet with 2 values shows 2.
        visibleCount = Math.min(facet.getValueCount(), 4);
        notifyDataSetChanged();
        recyclerView.post(this::focusFirstItem);
    }

    public void showMore() {
        expanded = false;
        // Example: 35 values show 20 rows, and 12 values show 12.
        visibleCount = Math.min(facet.getValueCount(), 20);
        notifyDataSetChanged();
        recyclerView.post(this::focusVisibleEnd);
    }

    @Override
    public int getItemCount() {
        if (filteredValues == null) {
            // With no filter, showAll or a facet with fewer values than visibleCount shows every
            // value, and otherwise visibleCount rows show. Example: 10 values with visibleCount 4
            // give 4 rows, and 3 values give 3.
            return showAll || (facet != null && facet.getValueCount() < visibleCount) ?
                    facet.getValueCount() : visibleCount;
        } else {
            return filteredValues.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of one adapter has the same type, because the type depends only on the facet
        // name.
        return facet.getName().equalsIgnoreCase(getFacetKey()) ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FacetValue value = null;

        if (filteredValues == null) {
            value = facet.getValues().get(position);
        } else {
            value = filteredValues.get(position);
        }

        // onValueClicked reads this tag back when the row is tapped.
        holder.itemView.setTag(value);

        final FacetValue finalValue = value;
        holder.itemView.setOnClickListener((v) -> {
            onValueClicked(holder, v);
        });

        if (allValues != null) {
            allValues.toString();
        }

        if (holder.getItemViewType() == 0) {
            // The format text is the display joined with "#" and the value, or just the value when
            // the display is empty; for example, display "Audio" and value "mp3" give "Audio#mp3".
            final BookFormat format = new BookFormat(
                    finalValue.getDisplay().isEmpty() ? finalValue.getValue() : finalValue.getDisplay().concat("#" + finalValue.getValue()));
            ((SearchResultsFilterFormatsItemViewHolder) holder).setFormat(format);
            ((SearchResultsFilterFormatsItemViewHolder) holder).setValue(finalValue.getValue());
            ((SearchResultsFilterFormatsItemViewHolder) holder).setCount(finalValue.getCount());

            // With showAll the checkbox is hidden; otherwise it is hidden only while expanded, and
            // its checked state comes from isSelected.
            if(!showAll) {
                if (expanded) {
                    ((SearchResultsFilterFormatsItemViewHolder) holder).hideCheckBox();
                }
                ((SearchResultsFilterFormatsItemViewHolder) holder).setChecked(isSelected(finalValue));
            } else {
                ((SearchResultsFilterFormatsItemViewHolder) holder).hideCheckBox();
            }

            finalValue.setSelected(true);

        } else {
            // The two language facets show the language display name for the code held in the
            // value.
            if (facet != null && (facet.getName().equals("idioma_facet_ss") ||
                    facet.getName().equals("idioma_original_facet_ss"))) {
                ((SearchResultsFilterItemViewHolder) holder).setLabel(AppUtils.getLanguageDisplayName(finalValue.getValue()));
            } else if (facet != null && facet.getName().equals("thema_facet_ss")) {
                // A theme label is resolved once through AppUtils.resolveAlias and stored on the
                // value, so later binds reuse it.
                if(finalValue.getLabel().isEmpty()) {
                    final String valueAlias = AppUtils.resolveAlias(finalValue.getValue());
                    ((SearchResultsFilterItemViewHolder) holder).setLabel(valueAlias);
                    finalValue.setLabel(valueAlias);
                } else {
                    ((SearchResultsFilterItemViewHolder) holder).setLabel(finalValue.getLabel());
                }
            } else {
                ((SearchResultsFilterItemViewHolder) holder).setLabel(finalValue.getValue());
            }

            ((SearchResultsFilterItemViewHolder) holder).setValue(finalValue.getCount());

            if(!showAll) {
                if (expanded) {
                    ((SearchResultsFilterItemViewHolder) holder).hideCheckBox();
                }
                ((SearchResultsFilterItemViewHolder) holder).setChecked(isSelected(finalValue));
            } else {
                ((SearchResultsFilterItemViewHolder) holder).hideCheckBox();
            }
        }
    }

    // The callback is accepted but not used by this adapter
    public void setCallback(final ItemsCallback callback) {}

    /**
     * Marker interface with no methods, accepted by setCallback.
     */
    public interface ItemsCallback {
    }
}
