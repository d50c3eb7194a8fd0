package velvitro.reader_kotlin.ui.commons.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList

// Publishes a failed result carrying the error message when loading the user lists fails.
internal class LoadDataErrorHandler(private val viewModel: UserListsDialogViewModel) {

    suspend fun handle(collector: FlowCollector<List<UserList>>, throwable: Throwable) {
        viewModel._viewState.value = UserListsDialogViewModel.ViewState.Result(
            false,
            null,
            throwable.message
        )
    }
}
