/*
 * Defines the contract between the search results screen and SearchResultPresenter. The view
 * exposes its search item, title and presenter, and receives calls for the page, the empty state,
 * messages and results. It also hands out listener objects for refreshes, page changes, bound
 * filter adapters, loading changes and sort toggles. SearchResultFragment implements it.
 */
package velvitro.reader.search.view.searchResult;

import androidx.recyclerview.widget.RecyclerView;

import app.search.model.RecordItem;
import app.search.presenter.SearchResultPresenter;
import velvitro.reader.search.view.searchResult.model.SearchItem;

public interface SearchResultContract {
    interface SearchListener {
        void onQueryChanged(String query, String field);
    }

    interface ResultsListener {

        void onRefresh();

        void onPageChanged(int page);

        /**
         * The adapter passed here is installed as the filter list's adapter by the fragment.
         */
        void onBindItem(String item, RecyclerView.Adapter viewHolder, int position);

        void onLoadingChanged(boolean isLoading);
    }

    interface SortCallback {
        void onSortToggled(boolean show);

        void onFilterApplied(boolean hasFilter, boolean sorted);
    }

    String getTitle();

    SearchItem getSearchResults();


    SearchResultPresenter getSearchType();


    void setSearchItem(SearchItem item);

    void setPage(int page);

    void hideKeyboard();

    void showNoInternetDialog();

    void setEmptyState(boolean lastPage);

    void showResults(RecordItem libraryItems);

    void showMessage(String error);

    ResultsListener getResultsListener();

    SortCallback getSortCallback();
}
