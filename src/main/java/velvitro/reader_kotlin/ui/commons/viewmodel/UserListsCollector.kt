/*
 * Receives each emitted batch of user lists and publishes it into the view model's view state as a
 * successful result with UI items, using resource-specific mapping when a query is present.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import app.mapper.toListUi
import app.mapper.toListUiForResource
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList

// Maps the loaded user lists to UI items, tied to the given query when there is one.
internal class UserListsCollector(
    private val query: String?,
    private val viewModel: UserListsDialogViewModel
) : FlowCollector<List<UserList>> {

    /**
     * Each emission overwrites the whole view state rather than appending to earlier batches.
     */
    override suspend fun emit(value: List<UserList>) {
        if (query != null) {
            viewModel._viewState.value = UserListsDialogViewModel.ViewState.Result(
                true,
                value.map { it.toListUiForResource(query) },
                null
            )
        } else {
            viewModel._viewState.value = UserListsDialogViewModel.ViewState.Result(
                true,
                value.map { it.toListUi() },
                null
            )
        }
    }
}
