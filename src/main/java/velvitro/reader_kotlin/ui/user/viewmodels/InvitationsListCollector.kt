/*
 * Fills the invitations adapter from a loaded list, then marks the view Ready and recalculates the
 * invitation limit.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import app.user.mapping.toUi
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.account.Invitation

class InvitationsListCollector(
    private val viewModel: InvitationsViewModel
) : FlowCollector<List<Invitation>> {

    override suspend fun emit(value: List<Invitation>) {
        // An empty result calls addEmail instead of setData, so the adapter's current data is not
        // replaced.
        if (value.isEmpty()) {
            viewModel.addEmail()
        } else {
            viewModel.adapter.setData(value.map { it.toUi() })
        }
        // These two steps run after either branch.
        viewModel._viewState.value = InvitationsViewModel.ViewState.Ready
        viewModel.recalculateMaxInvitations()
    }
}
