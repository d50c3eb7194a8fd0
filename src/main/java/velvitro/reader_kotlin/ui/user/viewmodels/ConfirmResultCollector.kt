/*
 * Receives the confirmed invitations and puts the view back in Ready. It replaces each matching
 * adapter row and raises a one-shot OK flag.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import app.ui.binding.SingleUseValue
import app.user.mapping.toUi
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.account.Invitation

class ConfirmResultCollector(
    private val viewModel: InvitationsViewModel
) : FlowCollector<List<Invitation>> {
    /**
     * The OK flag is raised on every emission, even when the list is empty.
     */
    override suspend fun emit(value: List<Invitation>) {
        viewModel._viewState.value = InvitationsViewModel.ViewState.Ready
        value.map { it.toUi() }.forEach { viewModel.adapter.replaceInvitation(it) }
        viewModel._showInvitationSentOk.value = SingleUseValue(true)
    }
}
