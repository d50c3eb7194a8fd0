/*
 * Suspend function value that puts the detail view model into its Error state when a user-list
 * flow fails.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList

/** Shows the error state when deleting a list fails. */
internal class DeleteListErrorHandler(
    private val model: UserListDetailViewModel
) : suspend (FlowCollector<UserList>, Throwable) -> Unit {

    /**
     * Emits nothing to the collector.
     */
    override suspend fun invoke(collector: FlowCollector<UserList>, error: Throwable) {
        model._viewState.value = UserListDetailViewModel.ViewState.Error
    }
}
