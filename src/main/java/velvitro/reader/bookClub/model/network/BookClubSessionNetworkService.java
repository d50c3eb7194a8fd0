package velvitro.reader.bookClub.model.network;

import rx.Single;

import velvitro.reader.bookClub.model.network.token.SessionTokenResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Book club session token, asked on the book club host (AppConfig.bookClubUrl); the web view then opens
 * {bookClubUrl}auth/tokenin/{token}.
 */
public interface BookClubSessionNetworkService {

    @GET("auth/token")
    Single<SessionTokenResponse> getTokenBookClub(@Query("sessionId") String sessionId, @Header("Cookie") String loadBalancerCookie);
}
