/*
 * Lists the visible facets as expandable rows and keeps the user's chosen values in a map keyed by
 * facet. setFacets drops hidden facets and folds the lists facet into the format facet as one
 * "LISTAS" value, and filterFacets narrows the facets to values that match a query. Toggles from
 * rows arrive in toggleValue. In single-select mode it updates the map, mirrors the map into the
 * FacetsAdapter chips and tells the FilterActionListener which position changed. In multi-select
 * mode the value goes straight to the FilterItemsAdapter's format listener. removeByLabel, reached
 * from the chips through TextListener, deletes the matching entry and notifies the listener.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.search.api.model.Facet;
import app.search.api.model.FacetValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import velvitro.reader.base.view.App;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterViewHolder;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader_kotlin.ui.lists.views.FloatingListsFragment;

public class SearchResultsFilterAdapter extends RecyclerView.Adapter<SearchResultsFilterViewHolder>
        implements FilterListener.ToggleListener, FilterListener.TextListener {
    /**
     * Keyed by Facet; putting a value under an equal key replaces the earlier one.
     */
    private final HashMap<Facet, FacetValue> selectedValues;
    private final boolean suggestEnabled;
    private final FilterListener.FilterActionListener actionListener;
    private final boolean multiSelect;
    /**
     * Facet names that setFacets skips: the availability facet always, and the ppu facet as well
     * when the hiddenSimultaneousUse resource is true.
     */
    protected List<String> hiddenFacetKeys = new LinkedList<>();
    protected String defaultFacetKey = "format_facet_ss";
    /**
     * Null until setFacets runs, and getItemCount reads it when no filter is active, so setFacets
     * must come before the list is shown.
     */
    private List<Facet> facets;
    /**
     * Null means no query filter, and onBindViewHolder and getItemCount then read facets.
     */
    private List<Facet> filteredFacets;
    private FacetsAdapter facetsAdapter;
    private FilterItemsAdapter filterItemsAdapter;

    public SearchResultsFilterAdapter(String query, final FilterListener.FilterActionListener actionListener, boolean showSuggest, boolean multiSelect) {
        selectedValues = new HashMap<>();
        this.multiSelect = multiSelect;
        this.actionListener = actionListener;
        this.suggestEnabled = showSuggest;

        hiddenFacetKeys.add("availability_facet_ss");

        if (App.getBooleanRes(R.bool.hiddenSimultaneousUse)) {
            hiddenFacetKeys.add("ppu_facet_ss");
        }

        createFacetsAdapter(query);
    }

    private List<String> getValueLabels(final Facet facet) {
        List<String> ret = new ArrayList<>();

        for (FacetValue value : facet.getValues()) {
            ret.add(value.getValue());
        }

        return ret;
    }

    private List<FacetValue> getSelectedValues() {
        List<FacetValue> ret = new ArrayList<>();

        // The order follows HashMap iteration, not the order in which values were selected.
        for (Map.Entry<Facet, FacetValue> entry : selectedValues.entrySet()) {
            ret.add(entry.getValue());
        }

        return ret;
    }

    private void refresh() {
        // Chips are updated before the facet rows so that both show the same selection.
        facetsAdapter.replaceValues(getSelectedValues());
        notifyDataSetChanged();
    }

    private boolean containsLabel(FacetValue candidate) {
        boolean ret = false;

        for (Map.Entry<Facet, FacetValue> entry : selectedValues.entrySet()) {
            // Compares only value strings, so an equal string selected under another facet also
            // counts as present.
            if (entry.getValue().getValue().equals(candidate.getValue())) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    public void resetFilter() {
        this.filteredFacets = null;
        notifyDataSetChanged();
    }

    public FilterItemsAdapter getFilterItemsAdapter() {
        return this.filterItemsAdapter;
    }

    public List<Facet> getSelectedFacets() {
        List<Facet> ret = new ArrayList<>();

        for (Map.Entry<Facet, FacetValue> entry : selectedValues.entrySet()) {
            // Each selection becomes a one-value copy of its facet, with the facet's key and name.
            ret.add(new Facet(entry.getKey().getKey(), entry.getKey().getName(), new FacetValue[]{entry.getValue()}));
        }

        return ret;
    }

    public boolean hasSelection() {
        return selectedValues.size() > 0;
    }

    public void setFacets(final List<Facet> facets) {
        this.facets = new ArrayList<>();

        int i = 0;
        int idx = 0;
        for (Facet facet : facets) {
            if (!hiddenFacetKeys.contains(facet.getName())) {
                // The format facet's index is remembered so a later lists facet can merge into it;
                // idx starts at 0, so without an earlier format facet the merge goes to the first
                // facet kept.
                if(facet.getName().equals("format_facet_ss")) {
                    this.facets.add(facet);
                    idx = this.facets.size() - 1;
                } else if (facet.getName().equals("listas_ls")) {
                    // List values are merged into the format facet as a single "LISTAS" entry
                    List<String> listaValues = getValueLabels(facet);
                    // No merge when the lists facet has no values or no facet has been kept yet.
                    if(listaValues.size() > 0 && idx < this.facets.size()) {
                        Facet formatFacet = this.facets.get(idx);
                        // The merged value's count is the lists facet's value count, and its value
                        // list holds every list name.
                        formatFacet.addValue(new FacetValue("LISTAS", facet.getValueCount(), listaValues));
                        this.facets.set(idx, formatFacet);
                    }
                } else {
                    this.facets.add(facet);
                }

                i++;
            }
        }

        refresh();
    }

    public void removeAllFilters() {
        AnalyticsHelper.getInstance().logEvent("EVENT_REMOVE_ALL_FILTERS");
        selectedValues.clear();
        actionListener.onFiltersChanged(0);
    }

    public void createFacetsAdapter(final String query) {
        facetsAdapter = new FacetsAdapter(query, this, suggestEnabled);
        facetsAdapter.setQuery(query);
    }

    public void filterFacets(final String query) {
        if (query.isEmpty()) {
            // An empty query copies all facets back into an existing filtered list; when none
            // exists, facets are already shown unfiltered.
            if (this.filteredFacets != null) {
                this.filteredFacets.clear();
                this.filteredFacets.addAll(this.facets);
            }
        } else {
            this.filteredFacets = new ArrayList<>();
            ArrayList<FacetValue> facetValues;
            for (Facet facet : this.facets) {
                facetValues = new ArrayList<FacetValue>();
                for (FacetValue value : facet.getValues()) {
                    // Theme facets match on their label and others on the raw value, ignoring case
                    // under Locale.ROOT; for example, "his" keeps a theme labelled "History".
                    // Facets left with no matching value are dropped.
                    String name = facet.getName().equals("thema_facet_ss") ? value.getLabel() : value.getValue();
                    if (name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                        facetValues.add(new FacetValue(value.getValue(), value.getLabel(), value.getDisplay(), value.getCount(), value.getValueList()));
                    }
                }

                if (!facetValues.isEmpty()) {
                    Facet filteredFacet = new Facet();
                    filteredFacet.setName(facet.getName());
                    filteredFacet.setKey(facet.getKey());
                    filteredFacet.setValues(facetValues);
                    this.filteredFacets.add(filteredFacet);
                }
            }
        }

        refresh();
    }

    @Override
    public void onBindViewHolder(SearchResultsFilterViewHolder holder, final int position) {
        if (filteredFacets != null) {
            holder.bindData(filteredFacets.get(position), getSelectedValues(), defaultFacetKey, multiSelect);
        } else {
            holder.bindData(facets.get(position), getSelectedValues(), defaultFacetKey, multiSelect);
        }
    }

    @Override
    public int getItemCount() {
        return filteredFacets == null ? facets.size() : filteredFacets.size();
    }

    @Override
    public SearchResultsFilterViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.search_results_filter_list_layout, parent, false);

        return new SearchResultsFilterViewHolder(view, this);
    }

    public FacetsAdapter getFacetsAdapter(final boolean suggestEnabled) {
        if (this.facetsAdapter == null) {
            // Creates one with an empty query only when none exists; the suggestEnabled passed
            // here matters only in that case.
            this.facetsAdapter = new FacetsAdapter("", this, suggestEnabled);
        }

        return this.facetsAdapter;
    }


    public void setFilterItemsAdapter(FilterItemsAdapter filterItemsAdapter) {
        this.filterItemsAdapter = filterItemsAdapter;
    }

    public void putSelected(Facet parent, FacetValue v) {
        selectedValues.put(parent, v);
    }

    @Override
    public boolean toggleValue(Facet parent, FacetValue v, int position) {
        if (multiSelect) {
            if (this.filterItemsAdapter != null) {
                // In multi-select mode the map is not changed and false is returned.
                this.filterItemsAdapter.formatListener.onFormatSelected(v);
            }
            return false;
        } else {
            // The merged "LISTAS" value opens a floating list picker with its list names instead
            // of becoming a filter.
            if (v != null && v.getValue().equals("LISTAS")) {

                FloatingListsFragment fragment = FloatingListsFragment.newInstance();
                fragment.loadLists(v.getValueList());
                fragment.show(App.getCurrentActivity().getSupportFragmentManager(),
                        App.getCurrentActivity().getLocalClassName());
                return true;
            }

            // A value already selected (matched by string) is removed; any other value is stored
            // under its facet.
            if (containsLabel(v)) {
                removeByLabel(v.getValue());
            } else {
                selectedValues.put(parent, v);
            }

            facetsAdapter.replaceValues(getSelectedValues());
            actionListener.onFiltersChanged(position);
        }

        // True when the value is still selected after the toggle.
        return containsLabel(v);
    }

    @Override
    public void openItems(final Facet facet, final FilterItemsAdapter filterItemsAdapter, int i) {
        // Theme facets get their own open callback; every other facet goes through onFacetOpened,
        // and both receive the facet key.
        if (facet.getName().equals("thema_facet_ss")) {
            actionListener.onThemeOpened(facet.getKey(), filterItemsAdapter, i);
        } else {
            actionListener.onFacetOpened(facet.getKey(), filterItemsAdapter, i);
        }
    }

    @Override
    public void removeByLabel(final String label) {
        Facet keyToRemove = null;

        for (Map.Entry<Facet, FacetValue> entry : selectedValues.entrySet()) {
            // The match ignores case; when several entries match, the last one iterated is the one
            // removed.
            if (entry.getValue().getValue().equalsIgnoreCase(label))
                keyToRemove = entry.getKey();
        }

        selectedValues.remove(keyToRemove);
        AnalyticsHelper.getInstance().logEvent("EVENT_REMOVE_FILTER_RESULTS");
        actionListener.onFiltersChanged(0);
    }

    // The callback is accepted but not used by this adapter
    public void setCallback(final FilterAdapterCallback callback) {}

    public interface FilterAdapterCallback {
    }
}
