package velvitro.reader_kotlin.ui.lists.viewmodels

import velvitro.reader.domain.userlists.UserList
import kotlinx.coroutines.flow.FlowCollector

class LoadDataCollector(
        private val viewModel: FollowedUserListsViewModel,
        private val position: Int
) : FlowCollector<List<UserList>> {
    override suspend fun emit(userList: List<UserList>) {
        viewModel.handleCollect(userList, position)
        viewModel._viewState.value =
                FollowedUserListsViewModel.ViewState.Content(success = true, emptyData = viewModel.adapter.itemCount == 0)
    }
}
