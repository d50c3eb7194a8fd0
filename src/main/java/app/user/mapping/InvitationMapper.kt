/*
 * Converts the server invitation response into the domain Invitation, replacing each null field
 * with 0 or an empty string, and turns the domain Invitation into the row model the invitation
 * list shows.
 */
package app.user.mapping

import model.InvitationUi
import velvitro.reader.domain.account.Invitation
import velvitro.reader.domain.account.InvitationState
import velvitro.reader_kotlin.data.server.model.response.InvitationResponse

/**
 * Mapper de servicio de invitacion
 *
 */
fun InvitationResponse.toDomain() = Invitation(
        invitationId = this.invitationId ?: 0,
        codClient = this.codClient ?: "",
        createdDate = this.createdDate ?: 0,
        guestEmail = this.guestEmail ?: "",
        userId = this.userId ?: 0,
        guestId = this.guestId ?: 0
)

/**
 * A null state becomes Pending.
 */
fun Invitation.toUi() = InvitationUi(
        id = this.invitationId,
        email = this.guestEmail,
        createdAt = this.createdDate,
        state = this.state ?: InvitationState.Pending
)
