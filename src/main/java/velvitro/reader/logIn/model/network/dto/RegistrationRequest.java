/*
 * Request body for registering a device. One constructor builds it from the current device plus
 * the user and library stored in AppPreferences; the other copies an existing DeviceActivation
 * with active forced to false. Neither constructor sets id, signature or publicKey, so Gson sends
 * them as null, or leaves them out, depending on its null handling.
 */
package velvitro.reader.logIn.model.network.dto;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;

public class RegistrationRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("clientCode")
    private String clientCode;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("id")
    private String id;

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("deviceModel")
    private String deviceModel;

    @SerializedName("active")
    private boolean active;

    @SerializedName("signature")
    private String signature;

    @SerializedName("publicKey")
    private String publicKey;

    public RegistrationRequest(boolean active) {
        this.userId = AppPreferences.getInstance().getUserId();
        // The stored library id is sent under the clientCode key.
        this.clientCode = AppPreferences.getInstance().getLibraryId();
        this.deviceName = Build.MODEL;
        this.deviceId = AppUtils.getAndroidId();
        this.active = active;
        // Joins the manufacturer, a space and the model name: for example, manufacturer "Maker"
        // and model "Phone1" give "Maker Phone1".
        this.deviceModel = Build.MANUFACTURER + " " + deviceName;
    }

    public RegistrationRequest(DeviceActivation deviceActivation) {
        userId = deviceActivation.getUserId();
        clientCode = deviceActivation.getClientCode();
        deviceName = deviceActivation.getDeviceName();
        deviceId = deviceActivation.getDeviceId();
        // Set to false whatever the active flag of the copied record is.
        active = false;
        deviceModel = deviceActivation.getDeviceModel();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }
}
