/*
 * Declares the Retrofit call for a patron's recommended items. The path starts with a slash, so it
 * begins at the server root, and the fixed showExperiences=true query is always sent.
 */
package velvitro.reader.recommended.model.network;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Single;
import velvitro.reader.recommended.model.network.response.RecommendedItem;

public interface RecommendedServices {

    @GET("/opac/api/v2/patrons/{patronId}/recommendations?showExperiences=true")
    Single<List<RecommendedItem>> recommended(@Path("patronId") String patronId);
}
