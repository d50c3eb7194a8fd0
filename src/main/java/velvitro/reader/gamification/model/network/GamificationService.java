package velvitro.reader.gamification.model.network;

import com.google.gson.m_2;

import java.util.List;

import m.i_2;

import velvitro.reader.gamification.model.network.dto.Badge;
import velvitro.reader.gamification.model.network.dto.PictureColor;
import velvitro.reader.gamification.model.network.dto.Ranking;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GamificationService {

    @GET("/opac/api/v2/patrons/{userId}/badges")
    i_2<List<Badge>> getBadges(@Path("userId") String userId);

    @GET("/opac/api/v2/picture")
    i_2<PictureColor> getColorByUser(@Query("userId") String userId);

    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    i_2<m_2> getRankingPointMonth(@Path("userId") String userId, @Query("month") String month);

    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    i_2<m_2> getRankingPoint(@Path("userId") String userId);

    @GET("/opac/api/v2/patrons/{userId}/ranking")
    i_2<Ranking> getRanking(@Path("userId") String userId);
}
