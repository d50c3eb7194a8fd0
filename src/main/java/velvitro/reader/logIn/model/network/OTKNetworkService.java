/*
 * Declares the Retrofit endpoints of the login API, which ServiceFactory.getOtkService binds to a
 * base URL chosen by the caller. The external-login URL lookup returns a raw Call carrying an
 * unparsed body, which the caller has to execute or enqueue itself. Every other endpoint returns
 * an RxJava Single that emits one parsed LoginResponse or AccessToken, or an error. Each path
 * begins with a slash, so Retrofit resolves it against the host root and drops any path part of
 * the base URL.
 */
package velvitro.reader.logIn.model.network;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import rx.Single;

import velvitro.reader.logIn.model.models.AccessToken;
import velvitro.reader.logIn.model.network.dto.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OTKNetworkService {

    /**
     * Retrofit leaves a query parameter out of the URL when its argument is null.
     */
    @GET("/opac/api/v2/login/external")
    Call<ResponseBody> getExternalLoginUrl(@Query("type") String type,
                                 @Query("client") String client,
                                 @Query("callback") String callback);

    /**
     * The JsonObject goes out as the request body through the converter of the Retrofit built in
     * ServiceFactory, while type and client travel in the query string.
     */
    @POST("/opac/api/v2/login/external")
    Single<LoginResponse> postExternalLogin(@Query("type") String type,
                                         @Query("client") String client,
                                         @Body JsonObject params);

    /**
     * Uses the same path as refreshExternalToken but sends an access token and parses the whole
     * LoginResponse.
     */
    @POST("/opac/api/v2/login/external/refresh")
    Single<LoginResponse> postExternalLoginWithToken(@Query("client") String client,
                                            @Query("access_token") String access_token);

    /**
     * Sends the refresh token in the query and parses only an AccessToken from the reply.
     */
    @POST("/opac/api/v2/login/external/refresh")
    Single<AccessToken> refreshExternalToken(@Query("client") String client,
                                          @Query("refresh_token") String refresh_token);

    /**
     * Fields go in a form-encoded body, not the URL, and the library field is left out entirely.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    Single<LoginResponse> loginOtkWithoutLibrary(@Field("userId") String user,
                                           @Field("password") String password);

    /**
     * Same path as loginOtkWithoutLibrary, with library added as a third form field.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    Single<LoginResponse> loginOtk(@Field("userId") String user,
                                           @Field("password") String password,
                                           @Field("library") String library);

    /**
     * All four values go in the query string, and the argument named imei is sent under the key
     * pw.
     */
    @POST("/opac/api/v2/login/remote")
    Single<LoginResponse> loginRemoteOtkWithoutLibrary(@Query("uid") String uid,
                                                 @Query("date") String date,
                                                 @Query("hash") String hash,
                                                 @Query("pw") String imei);

}
