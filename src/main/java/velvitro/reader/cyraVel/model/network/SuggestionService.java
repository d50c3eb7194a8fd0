/*
 * Retrofit calls for purchase suggestions. They search suggestable records, optionally limited by
 * checkout=true, and read suggestion counts by record id and existence checks by ISBN. They also
 * add, delete and list a patron's own suggestions. Each emits one result through an RxJava Single.
 */
package velvitro.reader.cyraVel.model.network;

import java.util.List;
import java.util.Map;

import rx.Single;

import velvitro.reader.cyraVel.model.network.suggestion.CyraVelEntity;
import velvitro.reader.search.model.network.data.SearchResults;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Purchase suggestions ("CyraVel"): titles that can be suggested, how many times each was suggested,
 * and the patron's own suggestions (same resource as RetrofitService#getMelleRix).
 */
public interface SuggestionService {

    /**
     * offset and limit receive page and size unchanged; no conversion from a page number to an
     * item offset happens here.
     */
    @GET("/opac/api/v2/suggestions/records")
    Single<SearchResults> requestSuggestionList(@Query("offset") int page, @Query("limit") int size,
                                                @Query("query") String query, @Query("locale") String lang);

    @GET("/opac/api/v2/suggestions/records?checkout=true")
    Single<SearchResults> requestSuggestionListCheckout(@Query("offset") int page, @Query("limit") int size,
                                                        @Query("query") String query, @Query("locale") String lang);

    /**
     * Wrapping the map in Response exposes the status code and headers; several ids travel as one
     * recordIds value.
     */
    @GET("/opac/api/v2/suggestions/count")
    Single<Response<Map<String, Integer>>> requestSuggestionRecord(@Query("recordIds") String recordIds);

    /**
     * Also wrapped in Response; the isbns text is sent as a single query value.
     */
    @GET("/opac/api/v2/suggestions/check")
    Single<Response<Map<String, Boolean>>> requestSuggestionCheck(@Query("isbns") String isbns);

    /**
     * The same entity type is the request body and the parsed reply.
     */
    @POST("/opac/api/v2/patrons/{userId}/suggestions")
    Single<CyraVelEntity> requestAddSuggest(@Path("userId") String userId, @Body CyraVelEntity suggestion);

    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{id}")
    Single<CyraVelEntity> deleteAddSuggest(@Path("userId") String userId, @Path("id") String id);

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    Single<List<CyraVelEntity>> requestSuggestionUser(@Path("userId") String userId);
}
