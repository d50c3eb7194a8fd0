/*
 * Declares Retrofit calls that fetch a patron's audio, video, SCORM and ebook statistics, each as
 * an Observable of the parsed totals. It also declares calls that post stored offline ebook, video
 * and audio events, each as a Single of the raw ResponseBody. Every path starts with a slash, so
 * it begins at the server root. Each call takes either the patron id or the event body as its only
 * input.
 */
package velvitro.reader.statistics_new.framework.data.server;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;
import rx.Single;
import velvitro.reader.statistics_new.framework.data.server.p.EbookEvent;
import velvitro.reader.statistics_new.framework.data.server.p.MultimediaEvent;
import velvitro.reader.statistics_new.framework.data.server.q.EbookStatistics;
import velvitro.reader.statistics_new.framework.data.server.q.MultimediaStatistics;

public interface StatisticsService {

    /**
     * The three multimedia getters share the MultimediaStatistics result type and differ only in
     * their path.
     */
    @GET("/opac/api/v2/patrons/{patronId}/statistics/audio")
    Observable<MultimediaStatistics> getStatisticsAudio(@Path("patronId") String patronId);

    @GET("/opac/api/v2/patrons/{patronId}/statistics/video")
    Observable<MultimediaStatistics> getStatisticsVideo(@Path("patronId") String patronId);

    @GET("/opac/api/v2/patrons/{patronId}/statistics/scorm")
    Observable<MultimediaStatistics> getStatisticsSCorm(@Path("patronId") String patronId);

    @GET("/opac/api/v2/patrons/{patronId}/statistics/ebook")
    Observable<EbookStatistics> getTotalStatisticsReader(@Path("patronId") String patronId);

    @POST("/opac/api/v2/statistics/ebook/offline")
    Single<ResponseBody> postEBookEventsOffLine(@Body MultimediaEvent event);

    @POST("/opac/api/v2/statistics/video/offline")
    Single<ResponseBody> postVideoEventsOffLine(@Body EbookEvent event);

    @POST("/opac/api/v2/statistics/audio/offline")
    Single<ResponseBody> postAudioEventsOffLine(@Body EbookEvent event);
}
