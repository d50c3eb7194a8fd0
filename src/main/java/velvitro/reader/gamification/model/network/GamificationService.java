/*
 * Declares the Retrofit endpoints for a patron's gamification data: badges, picture and color,
 * score detail and ranking. Each call returns an RxJava Single that emits one parsed response or
 * an error, and score detail comes back as a raw JsonObject.
 */
package velvitro.reader.gamification.model.network;

import com.google.gson.JsonObject;

import java.util.List;

import rx.Single;

import velvitro.reader.gamification.model.network.dto.Badge;
import velvitro.reader.gamification.model.network.dto.PictureColor;
import velvitro.reader.gamification.model.network.dto.Ranking;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GamificationService {

    @GET("/opac/api/v2/patrons/{userId}/badges")
    Single<List<Badge>> getBadges(@Path("userId") String userId);

    @GET("/opac/api/v2/picture")
    Single<PictureColor> getColorByUser(@Query("userId") String userId);

    /**
     * Uses the same path as getRankingPoint with a month query parameter added; Retrofit leaves a
     * null month out of the URL.
     */
    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    Single<JsonObject> getRankingPointMonth(@Path("userId") String userId, @Query("month") String month);

    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    Single<JsonObject> getRankingPoint(@Path("userId") String userId);

    @GET("/opac/api/v2/patrons/{userId}/ranking")
    Single<Ranking> getRanking(@Path("userId") String userId);
}
