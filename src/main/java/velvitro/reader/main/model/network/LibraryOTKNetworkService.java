package velvitro.reader.main.model.network;

import com.google.gson.m_2;

import java.util.List;

import m.i_2;

import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.model.network.config.FooterItem;
import velvitro.reader.picture.model.network.response.PictureItem;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LibraryOTKNetworkService {

    @GET("/opac/api/v2/configuration")
    i_2<AppConfig> getConfiguration(@Query("locale") String locale);

    @GET("/opac/api/v2/configuration")
    i_2<AppConfig> getConfigurationWithSession(@Query("locale") String locale, @Query("patronId") String patronId);

    @GET("/assets/i18n/{locale}.json")
    i_2<m_2> getAssets(@Path("locale") String locale);

    @GET("/opac/api/v2/footer")
    i_2<List<FooterItem>> getFooter();

    @GET("/opac/api/v2/patrons/{userId}/tutors")
    i_2<List<PictureItem>> getUserTutors(@Path("userId") String userId);

}
