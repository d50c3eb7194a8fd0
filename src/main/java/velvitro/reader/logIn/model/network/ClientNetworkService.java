/*
 * Fetches the library directory as an Rx Single; Retrofit drops the filter query when it is null.
 */
package velvitro.reader.logIn.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.logIn.model.models.ClientLibrary;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ClientNetworkService {

    @GET("libraries")
    Single<List<ClientLibrary>> getClientLibrariesFilter(@Query("filter") String filter);

}
