/*
 * Retrofit declarations for the library backend's configuration, translation, footer and tutor
 * endpoints. Each call returns an RxJava 1 Single that emits one parsed response. Paths begin with
 * a slash, so they resolve from the host root of the base URL.
 */
package velvitro.reader.main.model.network;

import com.google.gson.JsonObject;

import java.util.List;

import rx.Single;

import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.model.network.config.FooterItem;
import velvitro.reader.picture.model.network.response.PictureItem;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LibraryOTKNetworkService {

    @GET("/opac/api/v2/configuration")
    Single<AppConfig> getConfiguration(@Query("locale") String locale);

    /**
     * Same path as getConfiguration; the extra patronId query asks for the session-aware
     * configuration.
     */
    @GET("/opac/api/v2/configuration")
    Single<AppConfig> getConfigurationWithSession(@Query("locale") String locale, @Query("patronId") String patronId);

    @GET("/assets/i18n/{locale}.json")
    Single<JsonObject> getAssets(@Path("locale") String locale);

    @GET("/opac/api/v2/footer")
    Single<List<FooterItem>> getFooter();

    @GET("/opac/api/v2/patrons/{userId}/tutors")
    Single<List<PictureItem>> getUserTutors(@Path("userId") String userId);

}
