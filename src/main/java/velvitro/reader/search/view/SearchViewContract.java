/*
 * Methods for driving the search screen. A caller reads the query text and the current results
 * through them, and switches the screen between the empty, not-found, no-results and results
 * states, with the filters shown or hidden.
 */
package velvitro.reader.search.view;

import app.search.api.model.Facet;
import app.search.api.model.FacetValue;
import app.search.api.model.SearchResult;

import velvitro.reader.search.view.searchResult.model.SearchItem;

/**
 * View contract of the search tab (query box, filters, suggestions, results).
 */
public interface SearchViewContract {

    /**
     * The flag tells the not-found state whether to offer a suggestion.
     */
    void showNotFound(boolean showSuggest);

    void hideFilters();

    void showNoResults();

    SearchItem getSearchResults();

    void clearSearchResults();

    void showSearchHint(String value);

    String getSearchText();

    void showSuggestion(String term);

    void refreshResults();

    void showMessage(String message);

    void showEmptyState();

    void clearSearch();

    void showFilters();

    void setSearchText(String title);

    /**
     * Shows the results in one call: the query, the active filter, the selected tab, the opened
     * filter, the result set, the facet, and flags for the error message and the filter list.
     */
    void showSearchResults(String text, String filter, FacetValue searchFilterTab, String openedFilter,
                           SearchResult searchResult, Facet facet, boolean showErrorMessage,
                           boolean showFilterAdapter);
}
