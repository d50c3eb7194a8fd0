/*
 * Only moves the invitations view into the Sent state, and ignores the flow collector.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.account.Invitation

internal class ConfirmInvitationsSuspend(
    private val viewModel: InvitationsViewModel
) : suspend (FlowCollector<List<Invitation>>) -> Unit {
    /**
     * It has the shape of a flow start block, so it runs before any value or error arrives.
     */
    override suspend fun invoke(collector: FlowCollector<List<Invitation>>) {
        viewModel._viewState.value = InvitationsViewModel.ViewState.Sent
    }
}
