/*
 * Holds one device-activation record that Gson fills from JSON keys named by @SerializedName.
 * RegistrationRequest copies its user, client code, device name, device id and model into a new
 * request, whose active flag is always false.
 */
package velvitro.reader.logIn.model.network.dto;

import com.google.gson.annotations.SerializedName;

public class DeviceActivation {
    @SerializedName("id")
    private String id;

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("clientCode")
    private String clientCode;

    @SerializedName("userId")
    private String userId;

    @SerializedName("deviceModel")
    private String deviceModel;

    @SerializedName("active")
    private boolean active;

    /**
     * The primitive fields stay 0 or false when their key is missing from the JSON.
     */
    @SerializedName("modificationDate")
    private long modificationDate;

    @SerializedName("createdDate")
    private long createdDate;

    @SerializedName("deviceId")
    private String deviceId;

    public boolean isActive() {
        return active;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getId() {
        return id;
    }

    public long getModificationDate() {
        return modificationDate;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Prints createdDate as well, though it has no getter, and prints null for any string key
        // that was missing.
        return "ClassPojo [id = " + id + ", deviceName = " + deviceName + ", clientCode = " + clientCode + ", userId = " + userId + ", deviceModel = " + deviceModel + ", active = " + active + ", modificationDate = " + modificationDate + ", createdDate = " + createdDate + ", deviceId = " + deviceId + "]";
    }
}
