/*
 * Retrofit interface for the record endpoints under /opac/api/v2: record detail, physical info,
 * external links, downloads, images, previews, availability, usage registration, ratings,
 * comments, recommendations and author follow or unfollow. Most calls return an RxJava Single that
 * emits one parsed body. The download and image calls return a Call with @Streaming, so the body
 * is streamed rather than buffered in memory. The register calls wrap the body in a Response so
 * the caller can see the status code.
 */
package velvitro.reader.record.model.network;

import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import rx.Single;

import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.response.ExternalLink;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.RecordItem;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.model.network.response.RecordPreview;
import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewResponse;
import velvitro.reader_kotlin.data.server.followed.FollowedAuthorResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface RecordServices {

    /**
     * Only the record-detail request carries the Cache-Enabled header.
     */
    @GET("/opac/api/v2/records/{recordId}")
    @Headers({"Cache-Enabled: true"})
    Single<RecordDetail> getRecord(@Path("recordId") String recordId);

    /**
     * The format=PHYSICAL query is fixed in the URL, so the caller passes only the record id.
     */
    @GET("/opac/api/v2/records/{recordId}/info?format=PHYSICAL")
    Single<RecordPhysicalInfo> getPhysicalReource(@Path("recordId") String recordId);

    @GET("/opac/api/v2/records/{recordId}/external")
    Single<ExternalLink> getExternalLink(@Path("recordId") String recordId);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/download")
    @Streaming
    Call<ResponseBody> downloadResource(@Header("Authorization") String token, @Path("recordId") String recordId,
            @FieldMap Map<String, String> params);

    /**
     * Same endpoint without an Authorization header; overloading picks this version when only the
     * id and params are passed.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/download")
    @Streaming
    Call<ResponseBody> downloadResource(@Path("recordId") String recordId,
            @FieldMap Map<String, String> params);

    /**
     * The path query selects which image of the record is fetched; the body is streamed like the
     * downloads.
     */
    @Streaming
    @GET("/opac/api/v2/records/{recordId}/image")
    Call<ResponseBody> getRecordImage(@Path("recordId") String recordId,
            @Query("path") String path);

    /**
     * Retrofit leaves out a query parameter whose value is null, so either issueDate or from can
     * be passed as null.
     */
    @GET("/opac/api/v2/records/{recordId}/preview")
    Single<RecordPreview> getRecordPreview(
            @Path("recordId") String recordId,
            @Query("issueDate") String issueDate,
            @Query("from") String from);

    @GET("/opac/api/v2/records/{recordId}/availability")
    Single<Availability> getRecordAvailabilityIssue(@Path("recordId") String recordId,
            @Query("issueDate") String issueDate);

    /**
     * Shares its URL with getRecordAvailabilityIssue but queries by patronId, and it is the only
     * call here that sends the CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers.
     */
    @GET("/opac/api/v2/records/{recordId}/availability")
    @Headers({"CONNECT_TIMEOUT:50000", "READ_TIMEOUT:40000", "WRITE_TIMEOUT:40000"})
    Single<Availability> getRecordAvailability(@Path("recordId") String recordId,
            @Query("patronId") String patronId);

    /**
     * This call and the two register calls below post form fields and return the raw Response, so
     * success can be checked by status code.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/remote/view")
    Single<Response<org.json.JSONObject>> postRegisterRecordExternal(
            @Path("recordId") String recordId, @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hit")
    Single<Response<org.json.JSONObject>> postRegisterRecordVisit(
            @Path("recordId") String recordId, @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/image/view")
    Single<Response<org.json.JSONObject>> postRegisterRecordImage(
            @Path("recordId") String recordId, @FieldMap Map<String, String> body);

    @GET("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordRating> getRecordRating(@Path("recordId") String recordId,
            @Query("isbn") String isbn, @Query("userId") String userId);

    /**
     * Same URL as getRecordRating but never sends an isbn.
     */
    @GET("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordRating> getRecordRatingWithoutISBN(@Path("recordId") String recordId,
            @Query("userId") String userId);

    /**
     * Mixes form fields (userId, rate) with a query parameter (isbn) in one POST; a null isbn
     * drops the query parameter.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordRating> postRecordRating(@Path("recordId") String recordId,
            @Field("userId") String userId, @Field("rate") int rate, @Query("isbn") String isbn);

    @GET("/opac/api/v2/records/{recordId}/comments")
    Single<List<ReviewResponse>> getReviews(@Path("recordId") String recordId);

    /**
     * Unlike the other form posts here, it declares the Content-Type explicitly with a UTF-8
     * charset.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("/opac/api/v2/records/{recordId}/comments")
    Single<ReviewResponse> postReview(@Path("recordId") String recordId,
            @FieldMap Map<String, String> body);

    /**
     * Deletes by comment id alone; the URL has no record id segment.
     */
    @DELETE("/opac/api/v2/records/comments/{commentID}")
    Single<ReviewResponse> deleteReview(@Path("commentID") String commentId);

    /**
     * Both recommendation URLs fix showExperiences=true. This one is keyed by record and adds a
     * type query, and the next one is keyed by patron id.
     */
    @GET("/opac/api/v2/records/{recordId}/recommendations?showExperiences=true")
    Single<List<RecordItem>> getRecordRecomendationUser(@Path("recordId") String recordId,
            @Query("type") String type);

    @GET("/opac/api/v2/patrons/{userId}/recommendations?showExperiences=true")
    Single<List<RecordItem>> getRecordRecomendation(@Path("userId") String userId);

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronsId}/authors/follow")
    Single<FollowedAuthorResponse> postFollowAuthor(@Path("patronsId") String patronsId,
            @Field("author") String author);

    /**
     * Unlike postFollowAuthor, which yields one FollowedAuthorResponse, this yields a list, so the
     * two results need different handling.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronsId}/authors/unfollow")
    Single<List<FollowedAuthorResponse>> postUnFollowAuthor(@Path("patronsId") String patronsId,
            @Field("author") String author);
}
