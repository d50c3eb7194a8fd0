/*
 * Two flow collectors pass loaded user lists to their view models and mark the view state as
 * successful content. The followed-lists collector handles the lists at its given position, and
 * the detail collector maps a single list to detail UI data.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.mapper.toListDetailUi
import velvitro.reader.domain.userlists.UserList
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState
import kotlinx.coroutines.flow.FlowCollector

class LoadDataCollector(
        private val viewModel: FollowedUserListsViewModel,
        private val position: Int
) : FlowCollector<List<UserList>> {
    override suspend fun emit(userList: List<UserList>) {
        viewModel.handleCollect(userList, position)
        // Reads the adapter count after handleCollect has run, so emptyData is true only if the
        // adapter holds zero items at that point.
        viewModel._viewState.value =
                FollowedUserListsViewModel.ViewState.Content(success = true, emptyData = viewModel.adapter.itemCount == 0)
    }
}

class UserListLoadDataCollector(val model : UserListDetailViewModel) : FlowCollector<UserList> {
    override suspend fun emit(value: UserList) {
        model._viewState.value = ViewState.Content(success = true)
        model.handleCollect(value.toListDetailUi())
    }
}
