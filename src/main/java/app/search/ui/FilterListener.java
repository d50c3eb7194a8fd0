/*
 * Callback contracts for the search filter screen. The outer interface receives facet selections
 * and value toggles. The nested interfaces cover collapsing rows, toggling values and opening a
 * facet's item list, notices of changed filters, removing a chip by its label, picking a format,
 * and taps on search results.
 */
package app.search.ui;

import app.search.api.model.Facet;
import app.search.api.model.FacetValue;
import app.search.model.RecordItem;

public interface FilterListener {
    void onFacetSelected(Facet facet, int position);

    interface FacetCollapseListener {
        void collapseOthers(int position);

        void onFacetSelected(Facet facet, int position);
    }

    interface ToggleListener {
        boolean toggleValue(Facet facet, FacetValue itemValue, int position);

        void openItems(Facet facet, FilterItemsAdapter itemsAdapter, int position);
    }

    interface FilterActionListener {
        void onThemeOpened(String key, FilterItemsAdapter itemsAdapter, int position);
        void onFacetOpened(String key, FilterItemsAdapter itemsAdapter, int position);
        void onFiltersChanged(int position);
    }

    interface TextListener {
        void removeByLabel(final String label);
    }

    interface FormatListener {
        void onFormatSelected(FacetValue format);
    }

    interface ResultsListener {
        void onResultClicked(final RecordItem recordItem);
        void onAddSuggestClicked();
    }

    void onValueToggled(Facet facet, FacetValue itemValue);
}
