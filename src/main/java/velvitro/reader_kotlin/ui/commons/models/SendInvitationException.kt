package velvitro.reader_kotlin.ui.commons.models

import velvitro.reader.domain.account.Invitation
import velvitro.reader_kotlin.data.server.model.response.InvitationErrorResponse

// Thrown when the server rejects some of the sent invitations: carries the rejected ones and those that were sent
class SendInvitationException : Exception() {

    var failures: List<InvitationErrorResponse> = emptyList()
        private set

    var invitations: List<Invitation> = emptyList()
        private set

    fun setInvitationErrors(errors: List<InvitationErrorResponse>) {
        failures = errors
    }

    fun setSentInvitations(sent: List<Invitation>) {
        invitations = sent
    }
}
