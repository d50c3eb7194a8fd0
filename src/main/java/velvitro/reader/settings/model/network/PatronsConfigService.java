/*
 * Declares the Retrofit endpoints for reading and updating a patron's settings, all keyed by the
 * user id in the path. Each call returns an RxJava Single that emits the decoded body or an error.
 * A leading slash makes each path start at the host root, not under the base URL's path.
 */
package velvitro.reader.settings.model.network;

import com.google.gson.JsonObject;

import java.util.List;

import rx.Single;

import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.picture.model.network.response.PictureItem;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PatronsConfigService {

    @GET("/opac/api/v2/patrons/{userId}")
    Single<PatronInfo> getPatronsInfo(@Path("userId") String userId);

    @POST("/opac/api/v2/patrons/{userId}/config")
    Single<PatronInfo> postPatronsInfo(@Path("userId") String userId, @Body PatronInfo patronInfo);

    /**
     * Same endpoint as postPatronsInfo, but takes a raw Gson JsonObject, so callers can send a
     * partial or hand-built body.
     */
    @POST("/opac/api/v2/patrons/{userId}/config")
    Single<PatronInfo> postPatronsInfoJsonObject(@Path("userId") String userId, @Body JsonObject patronInfo);

    /**
     * Sends a list of id strings and receives the resulting PictureItem list.
     */
    @POST("/opac/api/v2/patrons/{userId}/tutors/set")
    Single<List<PictureItem>> postPatronsTutors(@Path("userId") String userId, @Body List<String> ids);
}
