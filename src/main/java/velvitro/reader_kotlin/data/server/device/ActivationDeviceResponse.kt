/*
 * Gson decodes a device's JSON record into this class, matching each field to its annotated key.
 */
package velvitro.reader_kotlin.data.server.device

import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin null checks here, so id and deviceId stay null if their keys are missing.
 */
data class ActivationDeviceResponse(
    @SerializedName("id") val id : String,
    @SerializedName("deviceName") val deviceName : String?,
    @SerializedName("clientCode") val clientCode : String?,
    @SerializedName("userId") val userId : String?,
    @SerializedName("deviceModel") val deviceModel : String?,
    @SerializedName("active") val active : Boolean,
    @SerializedName("modificationDate") val modificationDate : Long,
    @SerializedName("createdDate") val createdDate : Long,
    @SerializedName("deviceId") val deviceId : String
)
