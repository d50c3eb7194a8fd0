/*
 * Holds the server's reply to a forwarded invitation as Gson maps it from JSON, where an absent id
 * key leaves 0.
 */
package velvitro.reader_kotlin.data.server.model.response

import com.google.gson.annotations.SerializedName

data class ForwardInvitationResponse(
    @field:SerializedName("invitationId")
    var invitationId: Int = 0,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("userId")
    val userId: Int = 0,
    @SerializedName("guestId")
    val guestId: Int = 0,
)
