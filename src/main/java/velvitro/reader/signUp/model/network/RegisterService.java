/*
 * Retrofit endpoints for sign-up: a postal code lookup, a code validation that yields no body, and
 * registration with a list of type/value params, optionally passing a "code" query parameter.
 */
package velvitro.reader.signUp.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.signUp.model.network.request.RegisterParam;
import velvitro.reader.signUp.model.network.response.PostalCodeInfo;
import velvitro.reader.signUp.model.network.response.RegisterResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RegisterService {

    @GET
    Single<PostalCodeInfo> getValidateCodePostal(@Url String url);

    @GET("/opac/api/v2/code/validate")
    Single<Void> getValidateCode(@Query("code") String code);

    /**
     * Without a leading slash, this path resolves under the base URL's path rather than the host
     * root.
     */
    @POST("opac/api/v2/register")
    Single<RegisterResponse> postRegister(@Body List<RegisterParam> registerParams);

    @POST("opac/api/v2/register")
    Single<RegisterResponse> postRegister(@Query("code") String provider,
                                       @Body List<RegisterParam> registerParams);
}
