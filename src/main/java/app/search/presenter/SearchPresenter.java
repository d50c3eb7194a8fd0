package app.search.presenter;

import androidx.fragment.app.FragmentManager;

import es.velvitro.vodafone.R;

import app.main.facet.FacetBuilder;
import app.search.api.DetailListener;
import app.search.api.FacetListener;
import app.search.api.GroupListener;
import app.search.api.RecordListener;
import app.search.api.ResultListener;
import app.search.api.SearchService;
import app.search.api.SubjectListener;
import app.search.api.model.Facet;
import app.search.api.model.FacetValue;
import app.search.api.model.SearchFilterPart;
import app.search.api.model.SearchResult;
import app.search.ui.FilterItemAdapter;
import app.search.ui.FilterListener;
import app.search.ui.FilterOptionAdapter;
import app.search.ui.SearchPagerAdapter;

import velvitro.reader.base.view.App;
import velvitro.reader.search.view.SearchViewContract;
import velvitro.reader.search.view.searchResult.model.SearchItem;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.network.NetworkCookieManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchPresenter implements FilterListener, GroupListener, FacetListener, SubjectListener, DetailListener, ResultListener, RecordListener {

    private final SearchViewContract view;
    private final SearchService searchService;
    private Timer searchTimer;
    private final boolean offlineEnabled;

    private FacetValue selectedFacet;
    private String query = "";
    private String facetField = "";
    private String facetValue = "";
    private String secondaryQuery = "";
    private Facet selectedFacetGroup = null;
    private List<Facet> facetGroups = new ArrayList<>();
    private List<Facet> selectedFilters = new ArrayList<>();
    protected List<String> excludedFacetKeys = Arrays.asList("availability_facet_ss","ppu_facet_ss", "listas_ls");
    private List<Facet> availableFacetGroups = new ArrayList<>();
    private final List<SearchFilterPart> suggestions = new ArrayList<>();
    private FilterItemAdapter facetsPresenter;
    private SearchPagerAdapter pagerPresenter;
    private SearchItem searchState;
    private String rootQuery = "";
    private String subjectKey = "";
    private String themeCode = "";
    private String themeFacetField = "";

    public SearchPresenter(SearchViewContract view) {
        this.view = view;
        this.searchTimer = new Timer();
        this.searchService = new SearchService();
        this.offlineEnabled = AppPreferences.getInstance().getConfiguration().isShowMelleRix();
        restoreLastQuery();

    }

    private void showSuggestion(SearchFilterPart select) {
        if (select.getLabel() == null || select.getLabel().isEmpty()) {
            searchFromSuggestion(select);
        }else {
            view.showSuggestion(select.getLabel());
        }
    }

    /**
     * Set search fields to search authors and subjects
     *
     * @param item Item to filter
     */
    private void searchFromSuggestion(SearchFilterPart item) {
        query = "\"".concat(item.getValue()).concat("\"");
        String searchKey = "";
        facetField = "";
        facetValue = "";
        selectedFacet = null;
        view.clearSearch();
        if (item.getField().equalsIgnoreCase("fndPartAuthor_ss")) {
            searchKey = "author:";
        } else if (item.getField().equalsIgnoreCase("fndPartSubject_ss")) {
            searchKey = "subject:";
        }
        searchByText(query, searchKey);
    }

    /**
     * Collects the filter groups to show
     */
    private void collectFacetGroups() {
        this.selectedFilters.clear();
        for (Facet facet : this.facetGroups) {
            // Skip excluded keys and the theme facet field
            if (this.excludedFacetKeys.contains(facet.getName()) ||
                    this.themeFacetField.equals(facet.getName())) continue;
            this.selectedFilters.add(facet);
        }

    }

    /**
     * Show filter results and update search values
     *
     * @param results  Filter results to show
     */
    private void showResults(SearchResult results, boolean head, boolean record) {
        searchState = new SearchItem(query, facetField, selectedFacet, facetValue, results, selectedFacetGroup, rootQuery, head, record);
        if (results == null || results.getIndexes().length == 0) {
            if (!record)
                view.showNotFound(offlineEnabled);
            else
                view.showNotFound(false);
        } else {
            view.showSearchResults(query, facetField, selectedFacet, facetValue, results, selectedFacetGroup, head, record);
        }
    }

    /**
     * Shows the configured explore label as search hint
     */
    private void restoreLastQuery() {
        if (AppPreferences.getInstance().getConfiguration().isShowExperiencesFeatures()) {
            String hint = AppPreferences.getInstance().getConfiguration().getExploreButtonLabel();
            if (hint == null)
                hint = "";
            view.showSearchHint(hint);
        }
    }

    /**
     * Schedules a subject lookup one second from now, replacing any pending one
     *
     * @param text item to search for
     */
    private void scheduleSearch(final String text) {
        this.searchTimer.cancel();
        this.searchTimer = new Timer();
        searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                searchService.loadSubjects(text, subjectKey, SearchPresenter.this);
            }
        }, new Date(System.currentTimeMillis() + 1000));

    }

    /**
     *  Hide content and prepare a list of filters
     */
    private void resetView() {
        view.showFilters();
        view.showEmptyState();
    }

    public void onResume() {
    }

    public void onQueryChanged(String text) {
        scheduleSearch(text);
    }

    /**
     *  Triggers search to be performed after user selects an item from the suggestion list
     * @param position Position of selected item
     */
    public void onSuggestionSelected(int position) {
        showSuggestion(suggestions.get(position));
        suggestions.clear();
    }

    /**
     * Selects a facet value matching the query if there is one, otherwise searches for the query
     * @param query Content to search for
     * @param type Type of search to perform
     */
    public void searchFacet(String query, String type) {
        if (this.query.isEmpty()) this.query = query;
        if (type.equals(App.getStringRes(R.string.REUSABLE_KEY_COLLECTION))) {
            for (Facet facet : facetGroups) {
                if (facet.getName().equals("coleccion_facet_ss")) {
                    for (FacetValue value : facet.getValues()) {
                        if (value.getValue().equalsIgnoreCase(query)) {
                            onFacetSelected(facet, facet.getValues().indexOf(value));
                            return;
                        }
                    }
                }
            }
        } else {
            for (Facet facet : facetGroups) {
                for (FacetValue value : facet.getValues()) {
                    if (value.getValue().equalsIgnoreCase(query)){
                        onFacetSelected(facet, facet.getValues().indexOf(value));
                        return;
                    }
                }
            }
        }
        if (type.equals("materia_facet_ss:")) {
            this.searchService.searchQuery(type.concat(query), this);
        } else {
            searchByText(query, type);
        }
    }

    public void searchByText(String query, String key) {
        this.query = query.replace("\n", "");
        facetValue = "";
        facetField = "";
        selectedFacet = null;
        view.clearSearch();
        if (key.equalsIgnoreCase("")) key = "allfields_txt:";
        this.searchService.searchIds(key.concat(query), this);
    }

    /**
     * Shows search results from selected group
     * @param field Type of selected filter group
     * @param item Name of selected filter
     */
    public void searchByGroup(String field, String item) {
        this.query = item;
        facetField = "";
        selectedFacet = null;
        facetValue = "";
        secondaryQuery = field;
        view.clearSearch();
        this.searchService.loadRecords(this.secondaryQuery, this);
    }

    /**
     * Reload last performed search
     * @param rootQuery The complete search query
     * @param subjectKey Key to use to rebuild search
     */
    public void restoreSearch(String rootQuery, String subjectKey) {
        this.rootQuery = rootQuery;
        this.subjectKey = subjectKey;
        if (view.getSearchText().isEmpty()) view.showFilters();
        else this.searchService.loadSubjects(view.getSearchText(), this.subjectKey, this);

    }

    public void loadThemeFacets() {
        FacetBuilder builder = new FacetBuilder();
        if (builder.getFacetTitle() == null || builder.getFacetTitle().isEmpty() ||
            builder.buildFacets() == null) return;
        availableFacetGroups.clear();
        availableFacetGroups.addAll(builder.buildFacets());
        themeCode = builder.getFacetTitle();
        themeFacetField = builder.getFacetType();
    }


    //  ------  ResultListener  ------
    @Override
    public void onError(String message) {
        if(!NetworkCookieManager.isOnline()){
            this.view.refreshResults();
        } else{
            this.view.showMessage(message);
        }
    }

    @Override
    public void onResult(SearchResult result) {
        this.showResults(result, true, false);

    }

    @Override
    public void onFacets(List<Facet> results) {
        this.facetGroups = results;
        if (this.availableFacetGroups == null || this.availableFacetGroups.size() == 0)
            loadThemeFacets();
        collectFacetGroups();
        view.hideFilters();
    }


    @Override
    public void onRecord(SearchResult results) {
        this.showResults(results, false, true);
    }


    @Override
    public void onFacetValues(String title, List<Facet> results) {
        this.availableFacetGroups.clear();
        this.themeCode = title;
        this.availableFacetGroups.addAll(results);
        this.resetView();
    }

    @Override
    public void onFacetSelected(Facet facet, int position) {
        selectedFacetGroup = null;
        query = (position < 0) ? facet.getKey() : facet.getValueName(position);
        this.facetField = facet.getName();
        this.facetValue = "";
        selectedFacet = (position < 0) ? new FacetValue(query, -1, Collections.singletonList(query)) :
            facet.getValues().get(position);
        view.clearSearch();
        if (facet.getName().contains("autor_facet")) {
            this.searchByText(this.selectedFacet.getValue(), "author:");
        } else if (facet.getName().contains("coleccion_facet_ss")) {
            this.searchByText(this.selectedFacet.getValue(), "series2:");
        } else {
            this.searchService.searchFiltered(this.facetField, this.selectedFacet, this);
        }
    }

    @Override
    public void onGroup(SearchResult result) {
        this.showResults(result, false, false);
    }

    @Override
    public void onValueToggled(Facet facet, FacetValue facetItem) {
        view.clearSearch();
        this.query = "";
        this.facetField = "";
        this.selectedFacet = facetItem;
        this.selectedFacetGroup = facet;
        this.searchService.searchField(facet.getName(), facetItem.getValue(), this);
    }


    @Override
    public void onSubjects(List<SearchFilterPart> result) {
        this.suggestions.clear();
        suggestions.addAll(result);
        view.showNoResults();
    }

    @Override
    public void onDetail(SearchResult results) {
        this.showResults(results, false, false);
    }


    /**
     * Get result to show
     * @return SearchItem class holding results
     */
    public SearchItem getResults() {
        return this.searchState;
    }

    /**
     * Get adapter to show results
     * @return FilterItemAdapter for filter items
     */
    public FilterItemAdapter getFacetsPresenter() {
        if (this.facetsPresenter == null)
            this.facetsPresenter = new FilterItemAdapter(this.availableFacetGroups, this);
        return this.facetsPresenter;
    }

    /**
     * Get adapter to show suggestions from filter auto-completion
     * @return FilterOptionAdapter to show search hint
     */
    public FilterOptionAdapter getSuggestions() {
        FilterOptionAdapter adapter = new FilterOptionAdapter(App.getAppContext(), 0);
        adapter.setItems(this.suggestions);
        return adapter;
    }

    /**
     * Used list and group filters
     * @param manager Parent manager to attach
     * @return SearchPagerAdapter to show paged items
     */
    public SearchPagerAdapter getPagerPresenter(FragmentManager manager) {
        if (this.pagerPresenter == null)
            this.pagerPresenter = new SearchPagerAdapter(manager, 1, this.selectedFilters, this.getFacetsPresenter(), this.themeCode, this);
        return this.pagerPresenter;
    }

    /**
     * Triggers a search for the given value
     * @param date Value to search for
     * @param query Query to keep as current search
     */
    public void searchByValue(String date, String query) {
        this.query = query;
        this.facetField = "";
        this.selectedFacet = null;
        this.facetValue = String.valueOf(date);
        view.clearSearch();
        this.searchService.searchByDate(this.facetValue, this);
    }

    /**
     * Reloads facets if refresh is enabled, otherwise hides filters
     * @param enabled True if refresh is enabled
     */
    public void onPullRefresh(boolean enabled) {
        if (enabled)
            this.searchService.loadFacets(this);
        else
            this.view.hideFilters();
    }

    /**
     * Clears active search values and fetches all results
     */
    public void clearSearch() {
        this.secondaryQuery = "";
        this.facetValue = "";
        this.facetField = "";
        this.query = "";
        view.clearSearch();
        this.selectedFacet = null;
        this.searchService.fetchAll(this);
    }

    /**
     * Clears active search values and fetches recent results
     */
    public void clearFilters() {
        this.secondaryQuery = "";
        this.facetValue = "";
        this.facetField = "";
        this.query = "";
        view.clearSearch();
        this.selectedFacet = null;
        this.searchService.fetchRecent(this);
    }

    /**
     * Collapse expanded filter groups
     */
    public void closeFacets() {
        if (this.facetsPresenter != null)
            this.facetsPresenter.collapseAll();
    }
}
