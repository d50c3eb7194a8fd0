/*
 * Five invitation states, sealed so that a `when` over them can be exhaustive without an `else`.
 */
package velvitro.reader.domain.account

sealed class InvitationState{
    object Pending : InvitationState()
    object Accepted : InvitationState()
    object Declined : InvitationState()
    object Expired : InvitationState()
    object Cancelled : InvitationState()
}
