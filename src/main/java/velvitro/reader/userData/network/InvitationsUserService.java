/*
 * Declares the invitation endpoints for Retrofit, each returning an rx Single that emits one
 * parsed response or an error. The leading slash makes each path resolve from the host root.
 */
package velvitro.reader.userData.network;

import java.util.List;

import rx.Single;

import velvitro.reader.userData.network.guest.GuestEmailsBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InvitationsUserService {

    @POST("/opac/api/v2/invitations")
    Single<Object> sendInvitation(@Body GuestEmailsBody email);

    @GET("/opac/api/v2/invitations")
    Single<List<Object>> getInvitations();

    /**
     * The invitationId is put into the path segment and URL-encoded by Retrofit by default.
     */
    @GET("/opac/api/v2/invitations/forward/{invitationId}")
    Single<Object> forwardInvitations(@Path("invitationId") String invitationId);
}
