/*
 * Registers a device with POST and removes it with DELETE, both on "registrations" with a
 * DeviceRequest body.
 */
package velvitro.reader.logIn.model.network;

import rx.Single;

import velvitro.reader.logIn.model.network.dto.DeviceRequest;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

public interface RegistrationNetworkService {

    @POST("registrations")
    Single<String> postRegistrationDevice(@Body DeviceRequest request);

    @HTTP(method = "DELETE", path = "registrations", hasBody = true)
    Single<String> deleteRegistrationDevice(@Body DeviceRequest request);

}
