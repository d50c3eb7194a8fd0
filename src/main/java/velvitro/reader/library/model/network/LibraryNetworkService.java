/*
 * Declares the Retrofit endpoints for the library's checkout server: listing checkouts, reading
 * record details and stream info, and posting checkout, renew, return and hold requests. All GET
 * reads return a Single, so each call emits one parsed body or an error. The overloads that take
 * an OAuth-Token header let callers pick the authenticated variant. Every POST is form-encoded:
 * some send fixed fields and some send a caller-supplied field map.
 */
package velvitro.reader.library.model.network;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Single;

import velvitro.reader.holds.model.network.dto.HoldItem;
import velvitro.reader.library.model.network.response.BookDetail;
import velvitro.reader.library.model.network.response.LibraryRecord;
import velvitro.reader.library.model.network.response.Loan;
import velvitro.reader.library.model.network.response.Reservation;
import velvitro.reader.library.model.network.response.ResourceContent;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LibraryNetworkService {

    /**
     * Both checkout listings hit the same path and differ only in the query: patronId here, and
     * recordId in getLoanByRecordId.
     */
    @GET("/opac/api/v2/patrons/{userId}/checkouts")
    Single<List<Loan>> getActiveLoans(@Path("userId") String userId, @Query("patronId") String patronId);

    @GET("/opac/api/v2/patrons/{userId}/checkouts")
    Single<List<Loan>> getLoanByRecordId(@Path("userId") String userId, @Query("recordId") String recordId);

    @GET("/opac/api/v2/records/{recordId}")
    Single<BookDetail> getLoanInformation(@Path("recordId") String loanId);

    @GET("/opac/api/v2/records/{recordId}/info")
    Single<ResourceContent> getLoanStream(@Path("recordId") String loanId, @QueryMap Map<String, String> params);

    /**
     * The format is fixed in the path string, so each of the three typed stream calls needs no
     * query argument and decodes a list of LibraryRecord.
     */
    @GET("/opac/api/v2/records/{recordId}/info?format=AUDIO_OCS")
    Single<List<LibraryRecord>> getLoanStreamAudio(@Path("recordId") String loanId);

    @GET("/opac/api/v2/records/{recordId}/info?format=IMAGE")
    Single<List<LibraryRecord>> getLoanStreamImage(@Path("recordId") String loanId);

    @GET("/opac/api/v2/records/{recordId}/info?format=VIDEO_OCS")
    Single<List<LibraryRecord>> getLoanStreamVideo(@Path("recordId") String recordId);

    @GET
    Single<JsonObject> getHTMLfiles(@Url String url, @Query("format") String format,
                             @Query("redirect") String redirect, @Query("extractUrl") String extractUrl);

    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    Single<Reservation> postCheckoutRenew(@Field("patronId") String loanId, @Path("checkoutId") String checkoutId);

    /**
     * This overload sends the same form and path as the one above, plus the value in the
     * OAuth-Token header.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    Single<Reservation> postCheckoutRenew(@Header("OAuth-Token") String refreshToken, @Field("patronId") String loanId, @Path("checkoutId") String checkoutId);

    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/return")
    Single<Reservation> postCheckoutReturn(@Field("patronId") String loanId, @Path("checkoutId") String checkoutId);

    /**
     * The field map is sent as form fields, together with the header value when this overload is
     * used.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    Single<Loan> requestCheckout(@Header("OAuth-Token") String refreshToken, @Path("recordId") String recordId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    Single<Loan> requestCheckout(@Path("recordId") String recordId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    Single<HoldItem> requestHold(@Header("OAuth-Token") String loanId, @Path("recordId") String recordId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    Single<HoldItem> requestHold(@Path("recordId") String recordId, @FieldMap Map<String, String> params);

}
