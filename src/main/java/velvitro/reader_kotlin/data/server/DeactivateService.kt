/*
 * Retrofit endpoints for device activations: one lists activations by client code and user id, the
 * other PUTs a RegistrationActiveDevice for one device id.
 */
package velvitro.reader_kotlin.data.server

import velvitro.reader_kotlin.data.server.device.ActivationDeviceResponse
import velvitro.reader_kotlin.data.server.registration.RegistrationActiveDevice

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DeactivateService {

    @GET("/activations")
    suspend fun getRegistrationDevice(
        @Query("clientCode") clientId: String,
        @Query("userId") userId: String
    ): List<ActivationDeviceResponse>

    /**
     * deviceId is URL-encoded into the path, and the reply is parsed as another
     * RegistrationActiveDevice.
     */
    @PUT("/activations/devices/{deviceId}")
    suspend fun putRegistrationDevice(
        @Path("deviceId") deviceId: String,
        @Body body: RegistrationActiveDevice
    ):RegistrationActiveDevice
}
