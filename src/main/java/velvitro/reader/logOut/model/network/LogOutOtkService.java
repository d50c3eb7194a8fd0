/*
 * Logout call; the leading slash makes the path absolute, so it replaces any path of the base URL.
 */
package velvitro.reader.logOut.model.network;

import rx.Single;

import retrofit2.http.POST;

public interface LogOutOtkService {

    @POST("/opac/api/v2/logout")
    Single<Void> logOutOtk();

}
