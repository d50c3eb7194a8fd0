/*
 * Retrofit calls that add, remove and look up a patron's favourites, each emitting one result
 * through an RxJava Single.
 */
package velvitro.reader.favorites.model.network;

import java.util.List;
import java.util.Map;

import rx.Single;

import velvitro.reader.favorites.model.network.book.FavoriteItem;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Favourites of a patron (the same resource the Kotlin layer pages through /paginated-favorites).
 */
public interface FavoritesServices {

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/favorites")
    Single<FavoriteItem> postFavorite(@Path("patronId") String patronId, @FieldMap Map<String, String> body);

    /**
     * The item is chosen by the resourceId query value, and the reply is read as a list.
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    Single<List<FavoriteItem>> deleteFavoritesList(@Path("patronId") String patronId, @Query("resourceId") String favoriteId);

    /**
     * Lookup is a GET of the patron's favourites filtered to one resourceId.
     */
    @GET("/opac/api/v2/patrons/{patronId}/favorites")
    Single<List<FavoriteItem>> isFavorite(@Path("patronId") String patronId, @Query("resourceId") String recordId);
}
