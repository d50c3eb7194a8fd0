/*
 * Drives a search result screen: it builds a results adapter and a filter-header adapter from the
 * results the view already holds, then asks the search service for further pages using the
 * selected facets, the availability flag and an optional field:value parameter. Responses arrive
 * through onItem, which feeds the results adapter, refreshes the filter badge and updates the
 * paging state. currentPage, pageRequested and lastPageReached are shared by loadPage,
 * onFiltersChanged, onQueryChanged and onItem. requestPage reads facetsList, which updateResults
 * creates in the constructor only when the view already has results.
 */
package app.search.presenter;

import app.search.model.RecordItem;
import app.search.api.ItemListener;
import app.search.api.SearchService;
import app.search.api.model.Facet;
import app.search.api.model.FacetValue;
import app.search.api.model.SearchResult;
import app.search.ui.FacetsAdapter;
import app.search.ui.FilterItemsAdapter;
import app.search.ui.FilterListener;
import app.search.ui.SearchResultsAdapter;
import app.search.ui.SearchResultsFilterAdapter;

import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.model.network.config.AppConfig.FilterGroup;
import velvitro.reader.main.model.network.config.AppConfig.HomeFilter;
import velvitro.reader.search.view.searchResult.SearchResultContract;
import velvitro.reader.search.view.searchResult.model.SearchItem;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.network.NetworkCookieManager;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter implements FilterListener.ResultsListener, ItemListener, SearchResultContract.SearchListener, FilterListener.FilterActionListener {

    private final SearchResultContract view;
    private final SearchService searchService;
    private SearchResultsAdapter facetsPresenter;
    private SearchResultsFilterAdapter themeFacets;
    private SearchResultsFilterAdapter facetsList;
    private final SearchItem searchState;
    private final AppConfig appConfig;
    private final boolean offlineMode;
    private boolean availableOnly = true;
    private boolean pageRequested;
    private String filterKey = "";
    private String filterValue = "";
    private boolean lastPageReached = false;
    /**
     * Starts at 0 and only moves forward through loadPage. onFiltersChanged and resetPaging set it
     * back to 0.
     */
    private int currentPage = 0;

    /**
     * Also acts as the end-of-list threshold: any response with fewer indexes than this marks the
     * last page.
     */
    private final int pageSize = AppUtils.getLargePadding();

    public SearchResultPresenter(SearchResultContract view, SearchItem searchFilterItem) {
        this.view = view;
        this.searchService = new SearchService();
        this.searchState = searchFilterItem;
        this.appConfig = AppPreferences.getInstance().getConfiguration();
        this.offlineMode = this.appConfig.isShowMelleRix();
        this.updateResults();
    }

    /**
     * Initializes and sets adapters to hold and show filter values. Show results
     */
    private void updateResults() {
        // Returns before any adapter is created when the view has no results yet.
        if (view.getSearchResults() == null) return;
        // For example, with a page size of 20 and 12 indexes this is true, so loadPage will not
        // request more.
        lastPageReached = view.getSearchResults().getListener().getIndexes().length < pageSize;
        if (facetsPresenter == null) facetsPresenter = new SearchResultsAdapter(this);
        // In paging mode the offline flag is always passed as false; otherwise the configured
        // offline mode is used.
        if (isPaginationEnabled())
            facetsPresenter.setResults(view.getSearchResults().getListener(), pageRequested, false);
        else
            facetsPresenter.setResults(view.getSearchResults().getListener(), pageRequested, offlineMode);

        // The query text is kept only when neither author nor publisher is set. When there is no
        // filter, a sort option's value replaces it.
        String query = "";
        if (view.getSearchResults().getAuthor().isEmpty() &&
                view.getSearchResults().getPublisher().isEmpty())
            query = view.getSearchResults().getQuery();
        if (view.getSearchResults().getFilter() == null && view.getSearchResults().getSortOption() != null)
            query = view.getSearchResults().getSortOption().getValue();
        if (facetsList == null)
            facetsList = new SearchResultsFilterAdapter(query, this, false, false);
        // Preselects only when both a filter and a sort option were carried over from the search
        // state.
        if (searchState.getFilter() != null && searchState.getSortOption() != null) {
            facetsList.putSelected(this.searchState.getFilter(), this.searchState.getSortOption());
        }
        if (view.getSearchResults() != null && view.getSearchResults().getListener() != null && view.getSearchResults().getListener().getFacets() != null)
            facetsList.setFacets(view.getSearchResults().getListener().getFacets());
    }

    private void updateFilterBadge() {
        // The badge is shown only when the facets adapter holds at least one item.
        view.getSortCallback().onSortToggled(getFacetsData().getItemCount() > 0);
    }

    /**
     * Executes a new filter search for the available filters.
     */
    private void requestPage() {
        // Marks loading as started. onPageLoaded and onError pass true to end it.
        this.view.getResultsListener().onLoadingChanged(false);
        String query = "";
        if (searchState.getPublisher().isEmpty() && searchState.getAuthor().isEmpty())
            query = searchState.getQuery();
        String filter = "";
        // Each selected facet adds only its first value, as name:"value"; so a facet "lang" with
        // first value "es" adds lang:"es"; to the filter.
        for (Facet facet : this.facetsList.getSelectedFacets()) {
            filter = filter.concat(facet.getName().concat(":\"").concat(facet.getValueName(0))).concat("\";");
        }
        // The availability clause is appended only when availableOnly is false. The flag is also
        // passed to the service on its own.
        if (!this.availableOnly)
            filter = filter.concat("availability_facet_ss:\"Disponible\";");

        String param = "";
        // With no key set the parameter stays empty; otherwise it becomes key:value.
        if (!filterKey.isEmpty()) {
            param = filterKey.concat(":").concat(filterValue);
        }
        this.searchService.searchWithFilters(currentPage, pageSize, param, filter, query, view.getSearchResults(), availableOnly, this);
    }

    /**
     * Clears active list and signals pull to refresh callback
     */
    private void resetPaging() {
        this.currentPage = 0;
        this.pageRequested = false;
        view.getSortCallback().onFilterApplied(false, true);
        // Clears the shown items so the next page 0 response fills an empty list.
        this.facetsPresenter.clearItems();
    }


    @Override
    public void onError(String error) {
        // Passes true so the loading state set by requestPage is ended even when the request
        // fails.
        this.view.getResultsListener().onLoadingChanged(true);
        if(!NetworkCookieManager.isOnline()){
            this.view.showNoInternetDialog();
        } else {
            this.view.showMessage(error);
        }
    }

    /**
     * Shows found records
     * @param searchResult the SearchResults containing the list of records to be shown
     */
    @Override
    public synchronized void onItem(SearchResult searchResult) {
        updateFilterBadge();
        this.facetsPresenter.setResults(searchResult, pageRequested, this.offlineMode);
        // Keeps the previous facets when a response carries none.
        if(searchResult.getFacets().size() > 0) this.facetsList.setFacets(searchResult.getFacets());
        // Recomputed on every response, so a short page stops later loadPage calls.
        this.lastPageReached = searchResult.getIndexes().length < pageSize;
        view.getResultsListener().onRefresh();
        this.onPageLoaded(searchResult.getTotal());

    }


    /**
     * Reloads from the first page and marks the selected filter
     * @param position Position of the selected filter
     */
    @Override
    public void onFiltersChanged(int position) {
        // Unlike resetPaging, this restarts at page 0 without clearing the shown items.
        this.currentPage = 0;
        this.pageRequested = false;
        requestPage();
        this.view.getResultsListener().onPageChanged(position);
    }

    @Override
    public void onQueryChanged(String field, String value) {
        this.filterKey = field;
        this.filterValue = value;
        // Paging is reset before the request so the new field:value results start from page 0 on
        // an empty list.
        this.resetPaging();
        this.requestPage();
    }

    /**
     * Creates a filter tree to show and shows filter options
     * @param filterItems The list of filter options to show
     */
    @Override
    public void onThemeOpened(String title, FilterItemsAdapter filterItems, int itemCount) {
        List<FacetValue> items = filterItems.getValues();
        HomeFilter homeFilter = AppPreferences.getInstance().getConfiguration().getThemaFilter();
        // The theme tree is built only on the first call. Later calls reuse it and only swap the
        // items adapter.
        if (this.themeFacets == null) {
            themeFacets = new SearchResultsFilterAdapter(homeFilter.getLabel(), this, false, true);

            List<Facet> facets = new ArrayList<>();
            for (FilterGroup group : homeFilter.getFirstLevel()) {
                List<FacetValue> facetValues = new ArrayList<>();
                // A value is added once when a prefix of it is found in the group's first criterion as " prefix*"
                for (FacetValue facetItem : items) {
                    // Tries the longest prefix first. A value "ABC" tests " ABC*", then " AB*",
                    // then " A*" against the group's first criterion, and the break adds it at
                    // most once per group.
                    for (int i = facetItem.getValue().length(); i > 0; i--) {
                        if (group.getCriteria().get(0).contains(" " + facetItem.getValue().substring(0, i) + "*")) {
                            facetValues.add(facetItem);
                            break;
                        }
                    }
                }
                FacetValue[] facetItems = new FacetValue[facetValues.size()];
                for (int i = 0; i < facetValues.size(); i++) {
                    facetItems[i] = facetValues.get(i);
                }
                // Groups with no matching values are left out of the tree.
                if (facetItems.length > 0)
                    facets.add(new Facet(group.getLabel(), "thema_facet_ss", facetItems));
            }
            themeFacets.setFacets(facets);
        }
        themeFacets.setFilterItemsAdapter(filterItems);
        view.getResultsListener().onBindItem(title, themeFacets, itemCount);
    }

    /**
     * Shows the clicked record
     * @param item Record to show.
     */
    @Override
    public void onResultClicked(RecordItem item) {
        this.view.showResults(item);
    }


    @Override
    public void onAddSuggestClicked() {
        view.setSearchItem(this.view.getSearchResults());
    }

    /**
     * @return the adapter holding the returned filter results
     */
    public FacetsAdapter getFacetsData() {
        // Depends on facetsList already existing, which updateResults ensures only when the view
        // had results.
        return facetsList.getFacetsAdapter(false);
    }

    /**
     * @return filter header recycler view adapter
     */
    public SearchResultsFilterAdapter getFacetList() {
        return this.facetsList;
    }


    @Override
    public void onFacetOpened(String title, FilterItemsAdapter filterItems, int position) {
        this.view.getResultsListener().onBindItem(title, filterItems, position);
    }

    /**
     * @return adapter used to show filter results
     */
    public SearchResultsAdapter getResultsPresenter() {
        return this.facetsPresenter;
    }

    public boolean isSettingsEnabled() {
        return this.appConfig.isShowAvailabilityFilter();
    }

    public boolean canLoadMore() {
        return this.searchState.isHasFilter();
    }

    public boolean isPaginationEnabled() {
        return this.searchState.isExpanded();
    }

    /**
     * Loads the specified page
     * @param page Number of page wanted
     */
    public void loadPage(int page) {
        // Loads forward only, and never after the last page. With currentPage 2, page 3 triggers a
        // request, while a repeated page 2 or any earlier page is ignored.
        if (!this.lastPageReached && this.currentPage < page) {
            if (page != 0) {
                view.getSortCallback().onFilterApplied(false, false);
            }
            currentPage = page;
            // Marks the request as a follow-up page so onItem passes that to the results adapter.
            this.pageRequested = true;
            requestPage();
        }
    }

    public void setAvailableOnly(boolean enabled) {
        this.availableOnly = enabled;
        // Re-requests the current page with the new flag without resetting paging.
        requestPage();
    }

    public void onPageLoaded(int total) {
        // Hands the response's total count to the view, then signals that the filter was applied
        // and loading has ended.
        this.view.setPage(total);
        view.getSortCallback().onFilterApplied(true, true);
        view.getResultsListener().onLoadingChanged(true);
    }

}
