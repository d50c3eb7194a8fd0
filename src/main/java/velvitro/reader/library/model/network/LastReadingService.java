package velvitro.reader.library.model.network;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Single;
import velvitro.reader.library.model.network.response.ReadingProgress;

/**
 * Reading positions of the patron's books, kept by the app-service host (BASE_URL); paths are relative to it.
 */
public interface LastReadingService {

    @POST("lastreadings")
    Single<ReadingProgress> postLastReading(@Body ReadingProgress lastReading);

    @GET("lastreadings")
    Single<List<ReadingProgress>> getLastReadingByBookIds(@Query("libraryId") String libraryId,
                                                         @Query("userId") String userId,
                                                         @Query("bookIds") List<String> bookIds);
}
