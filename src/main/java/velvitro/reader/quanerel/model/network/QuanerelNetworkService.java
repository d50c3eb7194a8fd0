package velvitro.reader.quanerel.model.network;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Single;

import velvitro.reader.quanerel.model.network.audiobook.ListenerKeyInfo;
import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;

/**
 * Findaway ("Quanerel") audiobook calls: the loan's Findaway resources on the library host (the loan's download
 * URL), and a listener session on the Findaway API (the "Api-Key" header is added by the app's AuthInterceptor).
 */
public interface QuanerelNetworkService {

    @GET
    Single<SessionResponse> getQuanerelResources(@Url String downloadUrl);

    @POST("v4/sessions")
    Single<ListenerKeyInfo> getQuanerelSession(@Body SessionRequest sessionRequest);
}
