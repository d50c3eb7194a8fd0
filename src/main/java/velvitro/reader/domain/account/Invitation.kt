/*
 * Invitation sent to a guest email, with a mutable state that defaults to null.
 */
package velvitro.reader.domain.account

data class Invitation(
    val invitationId: Int,
    val codClient: String,
    val createdDate: Long,
    val guestEmail: String,
    val userId: Int,
    val guestId: Int,
    var state: InvitationState? = null
)
