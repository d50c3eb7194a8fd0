/*
 * Wraps the search endpoints in calls that return a Single. Each call asks the shared
 * RetrofitProvider for its default Retrofit and creates a SearchService from it. The wrapper fills
 * in fixed paging, ordering and flag values, and reads the user id and language code from
 * AppPreferences. getFilters also caches the filter list in preferences so a failed request can
 * still return the last good list.
 */
package velvitro.reader.search.model.network;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Single;

import velvitro.reader.search.model.network.data.SearchFilter;
import velvitro.reader.search.model.network.data.SearchResults;
import velvitro.reader.search.model.network.data.SearchSuggestion;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.network.RetrofitProvider;

public class SearchRepository{

    private final RetrofitProvider retrofitManager;

    public SearchRepository() {
        this.retrofitManager = RetrofitProvider.getInstance();
    }

    /**
     * This runs on every repository call, so a change to the provider's default Retrofit (base
     * URL, client) applies from the next request on.
     */
    private SearchService getService() {
        return retrofitManager.getDefaultRetrofit().create(SearchService.class);
    }

    public Single<SearchResults> searchRecords(Map<String, String> queryParams) {
        return getService().getRecords(queryParams);
    }

    /**
     * This always asks for the first page: offset 0, limit from AppUtils.getLargePadding(), sorted
     * by relevance descending, with lists and faceted set to true.
     */
    public Single<SearchResults> searchByFilter(String facets) {
        return getService()
                .getSearchByFilter(AppUtils.getLargePadding(),
                        0,
                        "relevance:desc",
                        facets,
                        true,
                        true,
                        AppPreferences.getInstance().getUserId()
                );
    }

    /**
     * The service method declares query before collectionId, so the arguments are swapped relative
     * to this signature when passed on. The explore argument is not forwarded.
     */
    public Single<SearchResults> searchByQuery(int limit, int offset, String order, String facets, String collectionId,
                                               String query, boolean explore) {
        return getService()
                .getSearchByQuery(
                        limit,
                        offset,
                        order,
                        facets,
                        query,
                        collectionId,
                        true,
                        true,
                        AppPreferences.getInstance().getUserId()
                );
    }

    public Single<SearchResults> searchByWord(String query) {

        return getService().getSearchByWord(
                AppUtils.getLargePadding(), 0,
                "relevance:desc", query, true,
                true,
                AppPreferences.getInstance().getUserId());
    }

    /**
     * No patron id is sent here. The lists, faceted, availability and explore flags are all true,
     * and results are ordered by the given sort key descending.
     */
    public Single<SearchResults> searchExperiences(String query) {

        return getService().getSearchExperiences(AppUtils.getLargePadding(), 0,
                "fechaModifica_dt:desc", true,
                true, true, true);
    }

    /**
     * On success the fresh list overwrites the cached copy in preferences. On any error the stored
     * array is wrapped with Arrays.asList, which gives a fixed-size list. The subscriber therefore
     * gets the last good response instead of the error.
     */
    public Single<List<SearchFilter>> getFilters() {
        return getService()
                .getSearchFilters(AppPreferences.getInstance().getLanguageCode())
                .flatMap(searchFilterList -> {
                    // The cache is written before the list is passed on, so observers of
                    // preferences already see the new filters when the Single emits.
                    AppPreferences.getInstance().setSearchFilterResponse(searchFilterList);
                    return Single.just(searchFilterList);
                })
                .onErrorReturn(throwable ->
                        Arrays.asList(AppPreferences.getInstance().getSearchFilterResponse()));
    }

    /**
     * A null, empty or "allfields…" filter selects the overload without a filter parameter. For
     * example, the filter "allfields:x" sends only the query, while "author" sends both the query
     * and the filter.
     */
    public Single<List<SearchSuggestion>> getSuggestions(String query, String filter) {
        if (filter == null || filter.isEmpty() || filter.startsWith("allfields"))
            return getService().getSearchSuggest(query);
        else
            return getService().getSearchSuggest(query, filter);
    }

    /**
     * This reports true whenever the stored library URL is non-empty.
     */
    public boolean hasSearchHistory() {
        return !AppPreferences.getInstance().getLibraryUrl().isEmpty();
    }

}
