/*
 * Declares three Retrofit calls on a patron's responses path. One fetches the saved answers, one
 * posts a list of answers and one posts a skip. Each Single emits the full Response, so callers
 * can inspect the HTTP status.
 */
package velvitro.reader.onboarding.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.onboarding.model.network.response.OnBoardingResponse;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OnBoardingService {

  @GET("/opac/api/v2/patrons/{userId}/responses")
  Single<Response<List<OnBoardingResponse>>> getResponse(@Path("userId") String userId);

  @POST("/opac/api/v2/patrons/{userId}/responses")
  Single<Response<List<OnBoardingResponse>>> postSendResponse(@Path("userId") String userId, @Body List<OnBoardingResponse> response);

  @POST("/opac/api/v2/patrons/{userId}/responses/skip")
  Single<Response<JSONObject>> postSkipResponse(@Path("userId") String userId);

}
