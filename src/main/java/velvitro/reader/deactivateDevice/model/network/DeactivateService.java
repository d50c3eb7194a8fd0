/*
 * Retrofit call that posts a registration request to /activations and emits the returned device
 * activation once through an RxJava Single.
 */
package velvitro.reader.deactivateDevice.model.network;

import rx.Single;

import velvitro.reader.logIn.model.network.dto.DeviceActivation;
import velvitro.reader.logIn.model.network.dto.RegistrationRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeactivateService {

    @POST("/activations")
    Single<DeviceActivation> postRegistrationDevice(@Body RegistrationRequest request);

}
