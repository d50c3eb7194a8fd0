package velvitro.reader.holds.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.holds.model.network.dto.HoldItem;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Holds of a patron (same endpoints as RetrofitService#getHolds / #cancelHold of the Kotlin layer).
 */
public interface HoldsServices {

    @GET("/opac/api/v2/patrons/{userId}/holds")
    Single<List<HoldItem>> getHoldsList(@Path("userId") String userId, @Query("limit") String size, @Query("offset") String page);

    @POST("/opac/api/v2/holds/{holdId}/cancel")
    Single<HoldItem> cancelHold(@Path("holdId") String holdId);
}
