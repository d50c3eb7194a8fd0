/*
 * Drives a paged search screen: queries built from the search text, the selected facets and
 * subject filters go to a SuggestionService, and results and callbacks arriving on this object
 * feed a CyraVelSearchAdapter and the CyraVelSearchView. Each shown result is moved to the main
 * thread, appended to the adapter, and used to rebuild the facet list through a lazily created
 * FormatSearchRequest. facetQuery and filterQuery are kept between calls, so paging, facet changes
 * and query edits each reuse whatever the other last set. The same service adds and removes
 * suggestions for a record, and copy counts and server state come back into the adapter.
 */
package cyravel.presenter;

import android.os.Handler;
import android.os.Looper;

import es.velvitro.vodafone.R;

import app.search.api.model.Facet;
import app.search.api.model.FacetValue;
import app.search.api.model.SearchResult;
import app.search.model.RecordItem;
import app.search.ui.FacetsAdapter;
import app.search.ui.FilterItemsAdapter;
import app.search.ui.FilterListener;
import app.suggest.net.SuggestionCallback;
import app.suggest.net.SuggestionService;
import app.data.local.entity.SuggestionEntity;
import cyravel.presenter.adapter.FormatSearchRequest;
import cyravel.presenter.adapter.CyraVelSearchAdapter;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.search.model.network.data.SearchResults;
import velvitro.reader.cyraVel.model.network.suggestion.CyraVelEntity;
import velvitro.reader.cyraVel.view.CyraVelSearchView;
import velvitro.reader.cyraVel.view.widgets.AddCyraVelButton;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.rx.CompletionObserver;

public class CyraVelPresenter extends CompletionObserver implements CyraVelView,
        FilterListener.FilterActionListener, SuggestionCallback {

    private CyraVelSearchView view;
    /**
     * Set only through setListener; onFacetOpened dereferences it, so it must be set before any
     * facet is opened.
     */
    private CyraVelSearchView.FilterSelectionListener listener;
    private CyraVelSearchAdapter adapter;

    /**
     * Cleared by newSearch; getLastResult reads from searchRequest rather than from this field.
     */
    private FacetsAdapter lastResult;
    /**
     * Created on the first shown result and dropped by newSearch, so facet selections last only as
     * long as one search text.
     */
    private FormatSearchRequest searchRequest;

    /**
     * All three queries start empty, so the first request carries no text, facet or subject
     * clause.
     */
    private String searchText = "";
    private String facetQuery = "";
    private String filterQuery = "";

    public CyraVelPresenter(CyraVelSearchView view) {
        this.view = view;
        this.adapter = new CyraVelSearchAdapter(this, this);

        // suggestionStore is assigned by its field initializer before this constructor body runs,
        // even though it is declared further down, so registering here works; the listener keeps
        // the view's count equal to the suggestion list size.
        suggestionStore.registerListener(suggestionEntities -> view.onCountChanged(suggestionEntities.size()));
    }

    @Override
    public void onSearchResult(SearchResults searchResults) {
        // Posting to the main looper lets the adapter and view be updated on the UI thread
        // whichever thread delivers the result.
        new Handler(Looper.getMainLooper()).post(() -> showResults(searchResults));
    }

    private void showResults(SearchResults searchResults) {
        SearchResult result = new SearchResult(searchResults);

        // Appends rather than replaces; a new first page starts from an empty list only because
        // onFiltersChanged clears it first.
        adapter.addResults(result);

        if (searchRequest == null) searchRequest = new FormatSearchRequest(this);

        // The facets adapter is rebuilt with the current text before the new facets are set, then
        // fetched and refreshed.
        searchRequest.createFacetsAdapter(searchText);
        searchRequest.setFacets(result.getFacets());

        lastResult = searchRequest.getFacetsAdapter(true);

        lastResult.notifyDataSetChanged();

        view.onResultsChanged();
        view.onLoadingChanged(true);
    }

    @Override
    public void onSuggestAction(RecordItem item, AddCyraVelButton.SuggestStatus status) {
        // ADD_SUGGEST and REQUEST_SUGGEST make the same request call and differ only in the
        // analytics event logged.
        switch (status) {
            case ADD_SUGGEST:
                AnalyticsHelper.getInstance()
                        .logEvent("EVENT_SUGGEST_PURCHASE");
                suggestionStore.request(item, this);
                break;
            case NOT_SUGGEST:
                AnalyticsHelper.getInstance()
                        .logEvent("EVENT_CANCEL_SUGGESTION");
                suggestionStore.eraseByFile(item, this);
                break;
            case REQUEST_SUGGEST:
                AnalyticsHelper.getInstance()
                        .logEvent("EVENT_SUGGEST_COPIES");
                suggestionStore.request(item, this);
                break;
        }
    }

    private SuggestionService suggestionStore = new SuggestionService();

    @Override
    public void onSuggestion(CyraVelEntity suggestion) {
        view.onCountChanged(suggestionStore.getSuggestions().size());
        adapter.refreshCopies(suggestion.getTitle());
    }

    @Override
    public void onFiltersChanged(int opt) {
        // Marks loading and empties the list so the page 0 response fills a fresh list instead of
        // being appended.
        view.onLoadingChanged(false);
        adapter.clearResults();
        facetQuery = "";
        // Each selected facet becomes name:"first value" joined by ';', e.g. format with "ebook"
        // and lang with "es" gives format:"ebook";lang:"es". With no searchRequest the query stays
        // empty.
        if (searchRequest != null)
            for (Facet facet : searchRequest.getSelectedFacets())
                facetQuery += facet.getName() + ":" + "\"" + facet.getValueName(0) + "\"" + ";";
        // drop the trailing ';' separator
        facetQuery = facetQuery.isEmpty() ? facetQuery : facetQuery.substring(0, facetQuery.length() - 1);
        // Rebuilt from searchText, so a subject filter added by applyFacetFilters is dropped here.
        filterQuery = searchText.isEmpty() ? "" : "allfields_txt:" + "\"" + searchText + "\"";
        suggestionStore.requestPage(0, AppUtils.getLargePadding(), facetQuery, filterQuery, this);
    }

    @Override
    public void onFailure(Throwable th) {
        adapter.notifyDataSetChanged();
        view.showMessage(th.getLocalizedMessage() == null ? App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR) : th.getLocalizedMessage());
    }

    @Override
    public void onSuccess(String id, String copies) {
        // Parsed as a double and truncated, so "3.0" gives 3; a non-numeric string throws
        // NumberFormatException.
        int result = (int) Double.parseDouble(copies);

        // One copy is taken off when a stored suggestion exists for this id, e.g. 3 becomes 2; a
        // count of 0 is left as is.
        if (result > 0 && suggestionStore.findById(id) != null) {
            result--;
        }

        adapter.setCopies(id, result);
    }

    @Override
    public void onUpdate(String id, Boolean serverState) {
        adapter.setChecked(id, serverState);
    }

    @Override
    public List<SuggestionEntity> getSuggestions() {
        return suggestionStore.getSuggestions();
    }

    @Override
    protected void handleError(String e) {

    }

    @Override
    protected void handleCompleted() {

    }

    @Override
    public void onFacetOpened(String nameFacet, FilterItemsAdapter resultsAdapter, int currentSelection) {
        listener.onFilterSelected(nameFacet, resultsAdapter);
    }

    @Override
    public void onItemSuggested(RecordItem item, boolean isSuggestionEnabled) {
        view.openBookInfo(item);
    }

    @Override
    public void onThemeOpened(String nameTheme, FilterItemsAdapter resultsAdapter, int currentSelection) {

    }

    public void onSearchFinished() {
        view.onCloseRequested();
    }

    public FacetsAdapter getLastResult() {
        // Dereferences searchRequest, so it must only be called after a result has been shown and
        // before any newSearch.
        return searchRequest.getFacetsAdapter(true);
    }

    public CyraVelSearchAdapter getAdapter() {
        return adapter;
    }

    public FormatSearchRequest getSearchRequest() {
        return searchRequest;
    }

    public void newSearch(String searchText) {
        this.searchText = searchText;
        // Clearing searchRequest makes onFiltersChanged build an empty facetQuery, so the new text
        // is searched without facets.
        searchRequest = null;
        lastResult = null;
        this.onFiltersChanged(0);
    }

    public void onQueryChanged(String query) {
        if (query.isEmpty()) {
            // An empty query clears the text filter but keeps the current facetQuery and the
            // loaded list, and requests page 0 again.
            searchText = filterQuery = "";
            suggestionStore.requestPage(0, AppUtils.getLargePadding(), facetQuery, filterQuery, this);
        } else {
            newSearch(query);
        }

        // The count is pushed immediately from the current list, before any response arrives.
        view.onCountChanged(suggestionStore.getSuggestions().size());
    }

    public void applyFacetFilters(String query, FacetValue values) {
        // With no subject values, a non-empty query replaces filterQuery, while an empty query
        // leaves the previous filterQuery in place.
        if (values == null || values.getValueList().isEmpty()) {
            if (!query.isEmpty()) filterQuery = "allfields_txt:" + "\"" + query + "\"";
        } else {
            // Clauses are joined with " AND ", e.g. query "sea" with History and Art gives
            // allfields_txt:"sea" AND subject:"History" AND subject:"Art".
            filterQuery = query.isEmpty() ? "" : "allfields_txt:" + "\"" + query + "\"";
            for (String value : values.getValueList()) {
                filterQuery += (filterQuery.isEmpty() ? "" : " AND ") + "subject:" + "\"" + value + "\"";
            }
        }

        // Unlike onFiltersChanged, this neither clears the adapter nor changes the loading flag
        // before requesting.
        suggestionStore.requestPage(0, AppUtils.getLargePadding(), facetQuery, filterQuery, this);
    }

    public void sortResults(String field) {
        // The field is passed where the other requests pass filterQuery, so the current
        // filterQuery is not sent.
        suggestionStore.requestPageRefresh(0, AppUtils.getLargePadding(), facetQuery, field, this);
    }

    public void fetchPage(int size, int page) {
        // Resetting the adapter's loading flag stops suggest-button state from being bound until
        // the next refreshChecked.
        adapter.resetLoading();
        view.onLoadingChanged(false);

        suggestionStore.requestPage(page, size, facetQuery, filterQuery, this);
    }

    public void setListener(CyraVelSearchView.FilterSelectionListener listener) { this.listener = listener; }

}
