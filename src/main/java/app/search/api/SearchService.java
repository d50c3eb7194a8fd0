/*
 * Turns UI-level search requests into calls on a single SearchRepository and routes each reply to
 * a listener. Every public search method builds a query string or parameter map, calls one
 * repository method, and moves delivery to the Android main thread with observeOn. Only then does
 * it subscribe a subscriber object that wraps the caller's listener, so listener callbacks run on
 * the UI thread. Facet-style queries are assembled by buildQuery into field:"value" clauses. The
 * service keeps no state between calls beyond the repository instance, so calls may be made in any
 * order.
 */
package app.search.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.search.api.model.FacetValue;
import app.search.subscriber.DetailJumpSubscriber;
import app.search.subscriber.DetailLoadSubscriber;
import app.search.subscriber.FacetItemListSubscriber;
import app.search.subscriber.FacetListSubscriber;
import app.search.subscriber.ItemLoadSubscriber;
import app.search.subscriber.ItemRefreshSubscriber;
import app.search.subscriber.ItemSelectSubscriber;
import velvitro.reader.search.model.network.SearchRepository;
import velvitro.reader.search.model.network.data.SearchFilter;
import velvitro.reader.search.view.searchResult.model.SearchItem;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;

public class SearchService {
    /**
     * One repository instance is created with the service and shared by every request it sends.
     */
    private final SearchRepository searchClient = new SearchRepository();

    // Builds a field:"value" query, OR-joining the entries of the value list when present
    private String buildQuery(String name, FacetValue facet) {
        // A null facet yields an empty query, which searchFiltered and searchWithFilters then pass
        // on as is.
        String result = "";
        if (facet == null) {
            return result;
        }
        if (facet.getValueList() == null
                || facet.getValueList().isEmpty()) {
            // With no value list the single value is quoted; for example name "author" and value
            // "X" give author:"X".
            result = name.concat(":").concat("\"")
                    .concat(facet.getValue())
                    .concat("\"");
        } else {
            // Trace for name "author" and list ["A","B"]: the first pass sees an empty result and
            // adds author:"A", the second prefixes " OR " and gives author:"A" OR author:"B".
            for (String value : facet.getValueList()) {
                result = result.concat(result.isEmpty() ? "" : " OR ")
                        .concat(name.concat(":").concat("\"")
                                .concat(value))
                        .concat("\"");
            }
        }
        return result;
    }

    /**
     * Single source of facet definitions, used only by loadFacets.
     */
    private rx.Single<List<SearchFilter>> getRequest() {
        return searchClient.getFilters();
    }

    public void fetchAll(GroupListener groupListener) {
        // An empty filter string is passed, and the reply goes to an ItemSelectSubscriber on the
        // main thread.
        searchClient.searchByFilter("")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ItemSelectSubscriber(groupListener));
    }

    public void fetchRecent(GroupListener itemListener) {
        searchClient.searchExperiences("")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ItemSelectSubscriber(itemListener));
    }

    public void searchByDate(String query, ResultListener resultListener) {
        // Arguments follow searchWithFilters' order: limit from AppUtils.getLargePadding(), offset
        // 0, order newest fechaModifica_dt first, empty sort, then the query in the publisher
        // slot, an empty facet and faceted true.
        searchClient.searchByQuery(AppUtils.getLargePadding(), 0, "fechaModifica_dt:desc",
                "", query, "", true)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DetailLoadSubscriber(resultListener));
    }

    public void searchField(String fieldName, String value, DetailListener detailListener) {
        // The value is wrapped in double quotes; fieldName "subject" and value "History" give
        // subject:"History".
        searchClient.searchByFilter(fieldName.concat(":").concat("\"" + value + "\""))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DetailJumpSubscriber(detailListener));
    }

    public void searchFiltered(String fieldName, FacetValue option, DetailListener detailListener) {
        // Sent through searchByWord rather than searchByFilter; a null option gives an empty query
        // string.
        searchClient.searchByWord(buildQuery(fieldName, option))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DetailJumpSubscriber(detailListener));
    }

    public void searchWithFilters(int offset, int max, String order, String sort, String free,
                                  SearchItem searchItem, boolean existFaceted, ItemListener itemListener) {
        // The facet query is picked in priority order: author set, then placeholder, then free
        // text; with a null searchItem it and the publisher stay "".
        String facet = "";
        if (searchItem != null) {
            // getAuthor() must be non-null here, because isEmpty is called on it directly.
            if (!searchItem.getAuthor().isEmpty()) {
                facet = buildQuery(searchItem.getAuthor(), searchItem.getSortOption());
            } else if (searchItem.getPlaceholder() != null && !searchItem.getPlaceholder().isEmpty()) {
                // The free text is appended straight after the placeholder with no separator.
                facet = searchItem.getPlaceholder().concat(free);
            } else if (!free.isEmpty()) {
                // For example an empty author and placeholder with free "moby" give
                // allfields_txt:moby.
                facet = "allfields_txt:".concat(free);
            }
        }
        searchClient.searchByQuery(max, offset, order, sort, (searchItem != null ? searchItem.getPublisher() : ""), facet, existFaceted)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ItemLoadSubscriber(itemListener));
    }

    public void searchQuery(String query, DetailListener detailListener) {
        searchClient.searchByFilter(query)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DetailJumpSubscriber(detailListener));
    }

    public void loadRecords(String recordList, RecordListener itemListener) {
        // Every parameter is sent as a string; booleans become "true" and the limit comes from
        // AppUtils.getLargePadding().
        Map<String, String> filter = new HashMap<>();
        filter.put("limit", String.valueOf(AppUtils.getLargePadding()));
        filter.put("offset", String.valueOf(0));
        filter.put("recordIds", recordList);
        filter.put("lists", String.valueOf(true));
        filter.put("facets", "");
        filter.put("faceted", String.valueOf(true));
        filter.put("availability", String.valueOf(true));
        // The patron id is read from AppPreferences at call time.
        filter.put("patronId", AppPreferences.getInstance().getUserId());
        searchClient.searchRecords(filter)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ItemRefreshSubscriber(itemListener));
    }

    public void searchIds(String records, GroupListener itemListener) {
        // The records string is passed to searchByWord unchanged.
        searchClient.searchByWord(records)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ItemSelectSubscriber(itemListener));
    }

    public void loadFacets(FacetListener facetListener) {
        // Without search history nothing is requested and the listener gets no callback at all.
        if (searchClient.hasSearchHistory()) {
            // doOnError sits before observeOn, so this onError runs on the thread where the Single
            // fails, not necessarily the main thread.
            getRequest().doOnError(error -> facetListener.onError(error.getLocalizedMessage()))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new FacetListSubscriber(facetListener));
        }
    }

    public void loadSubjects(String filter, String query, SubjectListener subjectListener) {
        searchClient.getSuggestions(filter, query)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FacetItemListSubscriber(subjectListener));
    }

    /**
     * Reads the cached filters from AppPreferences rather than the network.
     */
    public List<SearchFilter> getStoredFacets() {
        SearchFilter[] filters = AppPreferences.getInstance()
                .getSearchFilterResponse();
        // Nothing stored gives a new empty ArrayList; otherwise Arrays.asList returns a fixed-size
        // view of the array, on which add throws UnsupportedOperationException.
        return filters == null
                ? new ArrayList<>()
                : Arrays.asList(filters);
    }

}
