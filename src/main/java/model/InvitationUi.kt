/*
 * Holds one invitation's id, creation time, editable email and state.
 */
package model

import velvitro.reader.domain.account.InvitationState

data class InvitationUi(
        val id: Int,
        var email: String,
        val createdAt: Long,
        var state: InvitationState
)
