/*
 * Declares the Retrofit calls that list, create, update and delete annotations. The paths have no
 * leading slash, so Retrofit resolves them against the path of the base URL. Each request is sent
 * only when its Single or Observable is subscribed.
 */
package velvitro.reader.reader.annotations.model.network;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;
import rx.Single;
import velvitro.reader.reader.annotations.model.network.dto.AnnotationDto;

/**
 * Notes, highlights and bookmarks of e-books kept on the app service (R.string.BASE_URL).
 */
public interface AnnotationReaderService {

    /**
     * Retrofit leaves any of the three ids out of the query string when it is null.
     */
    @GET("annotations")
    Single<List<AnnotationDto>> getAnnotations(@Query("libraryId") String libraryId,
                                               @Query("userId") String userId,
                                               @Query("bookId") String bookId);

    @POST("annotations")
    Single<AnnotationDto> postAnnotation(@Body AnnotationDto annotation);

    /**
     * Retrofit refuses to build this request, or the delete below, when the id path value is null.
     */
    @PUT("annotations/{id}")
    Observable<AnnotationDto> putAnnotation(@Path("id") String id, @Body AnnotationDto annotation);

    @DELETE("annotations/{id}")
    Single<String> deleteAnnotation(@Path("id") String id);
}
