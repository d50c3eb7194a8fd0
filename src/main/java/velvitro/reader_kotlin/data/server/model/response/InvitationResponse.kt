/*
 * Describes one accepted invitation as mapped from JSON. Every field is nullable and defaults to
 * null, so callers must handle any key the server omits.
 */
package velvitro.reader_kotlin.data.server.model.response

import com.google.gson.annotations.SerializedName

data class InvitationResponse(
    @SerializedName("codClient")
    val codClient: String? = null,
    @SerializedName("createdDate")
    val createdDate: Long? = null,
    @SerializedName("invitationId")
    val invitationId: Int? = null,
    @SerializedName("guestEmail")
    val guestEmail: String? = null,
    @SerializedName("userId")
    val userId: Int? = null,
    @SerializedName("guestId")
    val guestId: Int? = null,
)
