/*
 * Retrofit declaration of the one call that fetches a patron's catalogue carousels as a list
 * through an RxJava Single.
 */
package velvitro.reader.catalogue.model.network;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Single;
import velvitro.reader.catalogue.model.network.response.CatalogResponse;

public interface CatalogServices {

    @GET("/opac/api/v2/patrons/{patronId}/carousels")
    Single<List<CatalogResponse>> getCarrousel(@Path("patronId") String patronId);
}
