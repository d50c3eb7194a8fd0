/*
 * Declares Retrofit calls that post single reading, audio and video events and fetch a patron's
 * reader totals. The paths start with a slash, so they begin at the server root. The three posts
 * return the raw ResponseBody without parsing it.
 */
package velvitro.reader.statistics.model.network;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Single;
import velvitro.reader.statistics.model.network.event.EbookChapterEvent;
import velvitro.reader.statistics.model.network.event.ReadingSessionEvent;
import velvitro.reader.statistics.model.network.model.EbookStatistics;

public interface StatisticsService {

    @POST("/opac/api/v2/statistics/reader")
    Single<ResponseBody> postOfflineStatisticsEventReader(@Body ReadingSessionEvent event);

    @POST("/opac/api/v2/statistics/audio")
    Single<ResponseBody> postOfflineStatisticsEventAudio(@Body EbookChapterEvent event);

    @POST("/opac/api/v2/statistics/video")
    Single<ResponseBody> postOfflineStatisticsEventVideo(@Body EbookChapterEvent event);

    @GET("/opac/api/v2/patrons/{patronId}/statistics/reader")
    Single<EbookStatistics> getTotalStatisticsReader(@Path("patronId") String patronId);
}
