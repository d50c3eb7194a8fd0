/*
 * Splits a send-invitation reply into accepted and rejected lists. The rejected list is read from
 * the JSON key invitationsKo.
 */
package velvitro.reader_kotlin.data.server.model.response

import com.google.gson.annotations.SerializedName

data class SendInvitationResponse(
    @SerializedName("invitationsOk")
    val invitationsOk: List<InvitationResponse>? = null,
    @SerializedName("invitationsKo")
    val invitationsError: List<InvitationErrorResponse>? = null,
)
