/*
 * Declares two form-encoded Retrofit POSTs. Their paths start with a slash, so they begin at the
 * server root, and each returns one parsed result as a Single.
 */
package velvitro.reader.review.model.network;

import java.util.Map;

import rx.Single;

import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Ratings and comment votes of a record (RecordApi#getReviewServices, used by review.contract.ReviewRepository).
 * Same resources as RecordServices#postRecordRating / #postReview.
 */
public interface ReviewServices {

    /**
     * The user id and the rate go in the form body and the isbn goes in the URL query. Retrofit
     * omits a null isbn.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordRating> postRecordRating(@Path("recordId") String recordId, @Field("userId") String userId,
            @Field("rate") int rate, @Query("isbn") String isbn);

    /**
     * Each map entry becomes one form field, so the caller's map decides everything the vote
     * sends.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/comments/{commentId}/vote")
    Single<ReviewResponse> postVote(@Path("recordId") String recordId, @Path("commentId") String commentId,
            @FieldMap Map<String, String> params);
}
