/*
 * Builds a request body whose fields are all set when the object is constructed. The values come
 * from the platform, a new random session UUID and AppPreferences, so the object holds the
 * preferences as they stand at construction. Gson serializes it under the @SerializedName keys.
 */
package velvitro.reader.logIn.model.network.dto;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;

public class DeviceRequest {

    /**
     * Each instance draws its own random UUID when it is created.
     */
    @SerializedName("session")
    private String session = UUID.randomUUID().toString();

    @SerializedName("registrationId")
    private String registrationId = AppPreferences.getInstance().getFirebaseToken();

    @SerializedName("deviceName")
    private String deviceName = Build.MODEL;

    @SerializedName("deviceId")
    private String deviceId = AppUtils.getAndroidId();

    @SerializedName("userName")
    private String userName = AppPreferences.getInstance().getVendorNameActivatedUser();

    @SerializedName("userId")
    private String userId = AppPreferences.getInstance().getUserId();

    @SerializedName("libraryId")
    private String libraryId = AppPreferences.getInstance().getLibraryId();

    @SerializedName("service")
    private String service = "Android";

    public DeviceRequest() {
    }
}
