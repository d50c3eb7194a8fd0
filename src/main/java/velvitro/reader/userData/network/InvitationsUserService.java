package velvitro.reader.userData.network;

import java.util.List;

import m.i_2;

import velvitro.reader.userData.network.guest.GuestEmailsBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InvitationsUserService {

    @POST("/opac/api/v2/invitations")
    i_2<Object> sendInvitation(@Body GuestEmailsBody email);

    @GET("/opac/api/v2/invitations")
    i_2<List<Object>> getInvitations();

    @GET("/opac/api/v2/invitations/forward/{invitationId}")
    i_2<Object> forwardInvitations(@Path("invitationId") String invitationId);
}
