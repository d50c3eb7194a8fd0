/*
 * Declares the Retrofit endpoints for record search, filters and suggestions. Each method returns
 * an RxJava Single. Every path fixes showExperiences=true, and Retrofit adds each @Query argument
 * to that query string. Retrofit leaves out a @Query whose value is null, so a missing patron id
 * or filter simply drops that parameter.
 */
package velvitro.reader.search.model.network;

import java.util.List;
import java.util.Map;

import rx.Single;

import velvitro.reader.search.model.network.data.SearchFilter;
import velvitro.reader.search.model.network.data.SearchResults;
import velvitro.reader.search.model.network.data.SearchSuggestion;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SearchService {

    @GET("/opac/api/v2/records?showExperiences=true")
    Single<SearchResults> getSearchByWord(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("order") String order,
            @Query("query") String query,
            @Query("lists") boolean lists,
            @Query("faceted") boolean faceted,
            @Query("patronId") String patronId);

    @GET("/opac/api/v2/records?showExperiences=true")
    Single<SearchResults> getSearchByFilter(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("order") String order,
            @Query("facets") String facets,
            @Query("lists") boolean lists,
            @Query("faceted") boolean faceted,
            @Query("patronId") String patronId);

    /**
     * Parameter order here decides the order of the call arguments, and SearchRepository passes
     * query before collectionId to match it.
     */
    @GET("/opac/api/v2/records?showExperiences=true")
    Single<SearchResults> getSearchByQuery(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("order") String order,
            @Query("facets") String facets,
            @Query("query") String query,
            @Query("collectionId") String collectionId,
            @Query("lists") boolean lists,
            @Query("faceted") boolean faceted,
            @Query("patronId") String patronId);

    /**
     * Besides showExperiences, this path also fixes excludeNonLeRecords=true, and it takes
     * availability and explore flags instead of a patron id.
     */
    @GET("/opac/api/v2/records?showExperiences=true&excludeNonLeRecords=true")
    Single<SearchResults> getSearchExperiences(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("order") String order,
            @Query("lists") boolean lists,
            @Query("faceted") boolean faceted,
            @Query("availability") boolean availability,
            @Query("explore") boolean explore);

    /**
     * The locale argument is the language code from preferences, so filter labels come back in
     * that language.
     */
    @GET("/opac/api/v2/records/filters?showExperiences=true")
    Single<List<SearchFilter>> getSearchFilters(@Query("locale") String locale);

    /**
     * This overload and the one below share a path and differ only by the filter parameter.
     * SearchRepository picks between them based on the filter value.
     */
    @GET("/opac/api/v2/records/suggest?showExperiences=true")
    Single<List<SearchSuggestion>> getSearchSuggest(
            @Query("query") String query,
            @Query("filter") String filter);

    @GET("/opac/api/v2/records/suggest?showExperiences=true")
    Single<List<SearchSuggestion>> getSearchSuggest(@Query("query") String query);

    /**
     * Every map entry becomes one query parameter next to the fixed showExperiences=true, which
     * lets callers send any mix of search parameters.
     */
    @GET("/opac/api/v2/records?showExperiences=true")
    Single<SearchResults> getRecords(@QueryMap Map<String, String> queryParams);

}
