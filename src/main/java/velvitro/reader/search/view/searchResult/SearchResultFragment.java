/*
 * Shows search results for the SearchItem taken from a parent SearchViewFragment, or a not-found
 * layout when there is no usable item. onCreateView builds a SearchResultPresenter over this view
 * and puts its results adapter and facet adapter into two RecyclerViews. It asks for the next page
 * when the results list is scrolled to the bottom. The options menu opens a sort dialog whose
 * chosen row is mapped through SORT_FIELDS and SORT_DIRECTIONS into presenter.onQueryChanged. The
 * presenter reports back through the contract methods and through the listener objects from
 * getResultsListener and getSortCallback, which work on the same fields.
 */
package velvitro.reader.search.view.searchResult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.catalogue.section.CatalogSection;
import app.search.model.RecordItem;
import app.search.presenter.SearchResultPresenter;
import app.search.ui2.SearchResultUi;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.cyraVel.view.intents.AddCyraVelIntent;
import velvitro.reader.main.view.SecondaryNavFragment;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.search.view.SearchViewFragment;
import velvitro.reader.search.view.searchResult.adapter.SortAdapter;
import velvitro.reader.search.view.searchResult.model.SearchItem;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder;

public class SearchResultFragment extends BaseFragment implements SearchResultContract {

    /**
     * Created on the first getInstance call and kept in a static field; newInstance and the other
     * factories return a new fragment on every call.
     */
    private static SearchResultFragment instance;
    private SearchItem searchItem;
    /**
     * Stays null when onCreateView falls back to the not-found layout; onCreateOptionsMenu checks
     * it before adding the sort menu.
     */
    private SearchResultPresenter presenter;
    private RecyclerView results;
    private RecyclerView filters;
    /**
     * Page index last reported through setPage; the scroll listener requests page + 1.
     */
    private int page = 0;
    /**
     * Index of the last chosen sort row, starting at 0 (relevance, descending); it is handed to
     * SortAdapter so the dialog reopens with that row checked.
     */
    private int sortPosition = 0;
    // SortAdapter's rows: relevance, then title and date, each descending (arrow down) and ascending (arrow up)
    private static final String[] SORT_FIELDS = {"relevance", "title", "title", "fechaModifica_dt", "fechaModifica_dt"};
    /**
     * Parallel to SORT_FIELDS by index: for example, row 2 gives ("title", "asc") and row 3 gives
     * ("fechaModifica_dt", "desc").
     */
    private static final String[] SORT_DIRECTIONS = {"desc", "desc", "asc", "desc", "asc"};

    public static SearchResultFragment getInstance() {
        if (instance == null) {
            instance = new SearchResultFragment();
        }
        return instance;
    }

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    public static SearchResultFragment newInstanceByCatalog(CatalogSection catalogSection) {
        return new SearchResultFragment();
    }

    public static SearchResultFragment newInstanceByList(SearchResultUi searchResult) {
        return new SearchResultFragment();
    }

    public static SearchResultFragment newInstanceBySubject(String subject, String viewId) {
        return new SearchResultFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTitle("", true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items already in the menu before this fragment adds its own, so entries are not
        // stacked on top of each other.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        // The sort item only appears when the results layout and its presenter were built.
        if (presenter != null) inflater.inflate(R.menu.search_result_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sort_item) {
            showSortOptions();
            return true;
        }
        // Returning false lets other handlers process items other than sort.
        return false;
    }

    private void showSortOptions() {
        String date = getString(R.string.SORT_ITEM_DATE);
        // The five labels must follow the order of SORT_FIELDS; title and date each appear twice
        // because SortAdapter adds a down arrow to rows 1 and 3 and an up arrow to rows 2 and 4.
        SortAdapter sortAdapter = new SortAdapter(host, R.layout.custom_dialog_sort, new CharSequence[]{getString(R.string.SORT_ITEM_RELEVANCE),
                getString(R.string.STRING_TITLE), getString(R.string.STRING_TITLE), date, date});
        final StyledAlertDialogBuilder alertBuilder = new StyledAlertDialogBuilder(host);
        alertBuilder.setTitle(App.getStringRes(R.string.SORT_ITEM));
        // No dialog click listener is set, because the adapter's own row click handler, registered
        // through setSelection, reports the choice.
        alertBuilder.setAdapter(sortAdapter, null);
        AlertDialog dialog = alertBuilder.create();
        // Remembers the row, closes the dialog and reruns the query; tapping row 3, for example,
        // stores 3 and calls onQueryChanged("fechaModifica_dt", "desc").
        sortAdapter.setSelection(sortPosition, position -> {
            sortPosition = position;
            dialog.dismiss();
            presenter.onQueryChanged(SORT_FIELDS[position], SORT_DIRECTIONS[position]);
        });
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the item from the parent each time the view is created; if the parent is of
        // another type, the field keeps whatever it held before.
        if (getParentFragment() instanceof SearchViewFragment) {
            searchItem = ((SearchViewFragment) getParentFragment()).getSearchResults();
        }
        // Without an item or its SearchResult object, no presenter or lists are created, so
        // presenter, results and filters stay null.
        if (searchItem == null || searchItem.getListener() == null) {
            return inflater.inflate(R.layout.layout_search_not_found_with_add_suggest_view, container, false);
        }
        // the results list (search_recycle_view_pager) with the presenter's results adapter, above it the facets (filter bar)
        View view = inflater.inflate(R.layout.search_recycle_view_pager, container, false);
        // The presenter has to exist before its results and facet adapters can be attached below.
        presenter = new SearchResultPresenter(this, searchItem);
        results = view.findViewById(R.id.recycleSearch);
        results.setLayoutManager(new LinearLayoutManager(getContext()));
        results.setAdapter(presenter.getResultsPresenter());
        filters = view.findViewById(R.id.search_filter);
        filters.setLayoutManager(new LinearLayoutManager(getContext()));
        filters.setAdapter(presenter.getFacetList());
        results.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count (dy > 0), and canScrollVertically(1) returning false
                // means the bottom was reached. page only changes when setPage is called, so
                // repeated scroll events at the bottom request the same page again.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && presenter.isPaginationEnabled()) {
                    presenter.loadPage(page + 1);
                }
            }
        });
        return view;
    }

    @Override
    public String getTitle() {
        // Uses the search query as the title; getQuery turns a null query into "".
        return searchItem == null ? super.getTitle() : searchItem.getQuery();
    }

    @Override
    public SearchItem getSearchResults() {
        return searchItem;
    }

    @Override
    public SearchResultPresenter getSearchType() {
        return presenter;
    }

    /** "Suggest a purchase" from the results: the purchase suggestion screen with this search */
    @Override
    public void setSearchItem(SearchItem item) {
        new AddCyraVelIntent(host, item).launch();
    }

    @Override
    public void setPage(int page) {
        // Stores the value divided by AppUtils.getLargePadding() using integer division, so any
        // remainder is dropped.
        this.page = page / AppUtils.getLargePadding();
    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideKeyboard();
    }

    @Override
    public void showNoInternetDialog() {
        showStringRes(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY);
    }

    @Override
    public void setEmptyState(boolean lastPage) {
    }

    @Override
    public void showResults(RecordItem item) {
        // Only acts when the parent is a SecondaryNavFragment; under any other parent the item is
        // not shown.
        if (getParentFragment() instanceof SecondaryNavFragment) {
            ((SecondaryNavFragment) getParentFragment()).showError(item, RecordSource.RESULT_NAV);
        }
    }

    @Override
    public ResultsListener getResultsListener() {
        // Returns a new listener on each call. onRefresh checks results for null, but the other
        // callbacks use filters and presenter directly, so they assume the results layout was
        // built.
        return new ResultsListener() {
            @Override
            public void onRefresh() {
                // post queues the refresh on the list's UI thread queue instead of running it
                // inside the caller.
                if (results != null) results.post(() -> results.getAdapter().notifyDataSetChanged());
            }

            @Override
            public void onPageChanged(int page) {
                // Fetches the facet adapter from the presenter again and reinstalls it on the
                // filter list.
                filters.setAdapter(presenter.getFacetList());
            }

            @Override
            public void onBindItem(String item, RecyclerView.Adapter viewHolder, int position) {
                filters.setAdapter(viewHolder);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }
        };
    }

    @Override
    public SortCallback getSortCallback() {
        return new SortCallback() {
            @Override
            public void onSortToggled(boolean show) {
                // GONE hides the filter list and also frees its layout space.
                filters.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFilterApplied(boolean hasFilter, boolean sorted) {
            }
        };
    }
}
