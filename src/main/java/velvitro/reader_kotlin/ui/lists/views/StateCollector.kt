/*
 * Hands every emitted single-use UI state wrapper to the fragment's handleUiState, unwrapped as it
 * came.
 */
package velvitro.reader_kotlin.ui.lists.views

import app.ui.binding.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel

class StateCollector(private val fragment: UserListsFragment) : FlowCollector<SingleUseValue<UserListsViewModel.UiState>> {
    override suspend fun emit(value: SingleUseValue<UserListsViewModel.UiState>) =
        fragment.handleUiState(value)
}
