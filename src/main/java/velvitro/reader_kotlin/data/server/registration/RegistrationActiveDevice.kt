/*
 * Holds one device record exchanged with the server's registration endpoints, mapped to and from
 * JSON by Gson through the explicit key names.
 */
package velvitro.reader_kotlin.data.server.registration

import com.google.gson.annotations.SerializedName

/**
 * Only id and deviceId lack defaults, so code building one must supply both.
 */
data class RegistrationActiveDevice(
    @SerializedName("deviceName")
    val deviceName: String? = null,
    @SerializedName("id")
    val id: String,
    @SerializedName("clientCode")
    val clientCode: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("deviceModel")
    val deviceModel: String? = null,
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("publicKey")
    val publicKey:String? = null,
    @SerializedName("signature")
    val signature:String? = null,
)
