/*
 * Handles a failed invitation-sending flow. It always returns the view state to Ready. Only a
 * SendInvitationException also updates rows and raises a one-shot result flag.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import app.ui.binding.SingleUseValue
import app.user.mapping.toUi
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.account.Invitation
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException

internal class ConfirmErrorHandler(
    private val viewModel: InvitationsViewModel
) : suspend (FlowCollector<List<Invitation>>, Throwable) -> Unit {
    /**
     * The signature has the shape of a Flow catch block. The collector is never used, so nothing
     * is emitted downstream after an error.
     */
    override suspend fun invoke(collector: FlowCollector<List<Invitation>>, error: Throwable) {
        viewModel._viewState.value = InvitationsViewModel.ViewState.Ready
        // Any other Throwable only resets the state, and no message flag is set.
        if (error is SendInvitationException) {
            // Status is updated for each failed address first. Then the returned invitations
            // overwrite their rows.
            error.failures.forEach { viewModel.adapter.updateStatusByEmail(it.guestEmail) }
            error.invitations.forEach { viewModel.adapter.replaceInvitation(it.toUi()) }
            // Empty failures mean every send succeeded and the OK flag is raised. One failure or
            // more raises the error flag instead.
            if (error.failures.isNotEmpty()) {
                viewModel._showInvitationSentError.value = SingleUseValue(true)
            } else {
                viewModel._showInvitationSentOk.value = SingleUseValue(true)
            }
        }
    }
}
