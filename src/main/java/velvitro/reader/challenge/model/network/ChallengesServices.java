/*
 * Retrofit calls for challenges: the public active list, a patron's active list and history page,
 * and creating and deleting a patron's challenge. Each call emits one result or an error through
 * an RxJava Single.
 */
package velvitro.reader.challenge.model.network;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Single;
import velvitro.reader.challenge.model.network.request.ChallengeRequest;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.model.network.response.ChallengesPage;

public interface ChallengesServices {

    @GET("/opac/api/v2/challenges/active")
    Single<List<Challenge>> getChallengePublicActive();

    @GET("/opac/api/v2/patrons/{patronId}/challenges/active")
    Single<List<Challenge>> getChallengesActiveByPatron(@Path("patronId") String patronId);

    /**
     * Each entry of params is sent as its own query parameter, so any paging or filter keys come
     * from the caller's map.
     */
    @GET("/opac/api/v2/patrons/{patronId}/challenges/history")
    Single<ChallengesPage> getChallengesHistoryByPatron(@Path("patronId") String patronId,
                                                        @QueryMap Map<String, String> params);

    @POST("/opac/api/v2/patrons/{patronId}/challenges")
    Single<Challenge> postChallenges(@Path("patronId") String patronId, @Body ChallengeRequest challenge);

    /**
     * Both path segments come from the arguments, and the reply body is emitted as a plain String.
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/challenges/{challengeId}")
    Single<String> deleteChallenges(@Path("patronId") String patronId, @Path("challengeId") String challengeId);
}
