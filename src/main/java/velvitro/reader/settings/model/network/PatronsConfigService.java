package velvitro.reader.settings.model.network;

import com.google.gson.JsonObject;

import java.util.List;

import m.i_2;

import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.picture.model.network.response.PictureItem;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PatronsConfigService {

    @GET("/opac/api/v2/patrons/{userId}")
    i_2<PatronInfo> getPatronsInfo(@Path("userId") String userId);

    @POST("/opac/api/v2/patrons/{userId}/config")
    i_2<PatronInfo> postPatronsInfo(@Path("userId") String userId, @Body PatronInfo patronInfo);

    @POST("/opac/api/v2/patrons/{userId}/config")
    i_2<PatronInfo> postPatronsInfoJsonObject(@Path("userId") String userId, @Body JsonObject patronInfo);

    @POST("/opac/api/v2/patrons/{userId}/tutors/set")
    i_2<List<PictureItem>> postPatronsTutors(@Path("userId") String userId, @Body List<String> ids);
}
