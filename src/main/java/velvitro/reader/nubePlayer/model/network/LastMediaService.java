/*
 * Retrofit interface of the media-player server, each call an rx Single. Progress is read and
 * created by media and user id but replaced by a separate id in the path. Bookmarks are listed per
 * user, created under the media alone and deleted by their own id.
 */
package velvitro.reader.nubePlayer.model.network;

import java.util.List;

import bookmark.db.Bookmark;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Single;

import velvitro.reader.nubePlayer.model.network.dto.LastMedia;
import velvitro.reader.nubePlayer.model.network.dto.RemoteBookmark;
import velvitro.reader.nubePlayer.model.network.dto.RemoteProgress;

/**
 * Media-player server (AppConfig nubePlayerUrl): last position of a user in a media and the media's bookmarks.
 */
public interface LastMediaService {

    @GET("media/{mediaId}/progress/{userId}")
    Single<LastMedia> getLastMedia(@Path("mediaId") String mediaId, @Path("userId") String userId);

    @POST("media/{mediaId}/progress/{userId}")
    Single<RemoteProgress> postLastMedia(@Path("mediaId") String mediaId, @Path("userId") String userId, @Body LastMedia lastMedia);

    /**
     * Replaces an existing progress record; the path takes the record's id, not the user id used
     * by the GET and POST calls.
     */
    @PUT("media/{mediaId}/progress/{id}")
    Single<RemoteProgress> putLastMedia(@Path("mediaId") String mediaId, @Path("id") String id, @Body LastMedia lastMedia);

    @GET("media/{mediaId}/bookmarks/{userId}")
    Single<List<RemoteBookmark>> getBookmarkMedia(@Path("mediaId") String mediaId, @Path("userId") String userId);

    /**
     * The bookmark body is the app's database Bookmark object, and no user id is in the path.
     */
    @POST("media/{mediaId}/bookmarks")
    Single<RemoteBookmark> postBookmarkMedia(@Path("mediaId") String mediaId, @Body Bookmark bookmark);

    @DELETE("media/{mediaId}/bookmarks/{bookmarkId}")
    Single<RemoteBookmark> deleteBookmarkMedia(@Path("mediaId") String mediaId, @Path("bookmarkId") String bookmarkId);
}
