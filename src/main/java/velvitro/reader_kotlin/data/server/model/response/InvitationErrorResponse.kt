/*
 * Describes one invitation the server rejected, with its cause and the guest email.
 */
package velvitro.reader_kotlin.data.server.model.response

import com.google.gson.annotations.SerializedName

data class InvitationErrorResponse(
    @SerializedName("cause")
    val cause: String? = null,
    @SerializedName("guestEmail")
    val guestEmail: String? = null,
)
