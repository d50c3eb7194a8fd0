package velvitro.reader_kotlin.ui.lists.viewmodels

import app.search.ui2.UserListsUi
import kotlinx.coroutines.flow.FlowCollector

class LoadDataCollector(
        private val viewModel: FollowedUserListsViewModel,
        private val position: Int
) : FlowCollector<List<UserListsUi>> {
    override suspend fun emit(userList: List<UserListsUi>) {
        viewModel.handleCollect(userList, position)
        viewModel._viewState.value =
                FollowedUserListsViewModel.ViewState.Content(canLoadMore = true, isEmpty = viewModel.adapter.itemCount == 0)
    }
}
