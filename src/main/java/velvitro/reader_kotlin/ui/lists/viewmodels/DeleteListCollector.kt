package velvitro.reader_kotlin.ui.lists.viewmodels

import app.mapper.toListDetailUi
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList

/** Stores the list returned after a delete and updates the view state. */
class DeleteListCollector(
    private val model: UserListDetailViewModel
) : FlowCollector<UserList> {

    override suspend fun emit(value: UserList) {
        model.userListUi = value.toListDetailUi()
        model._viewState.value = UserListDetailViewModel.ViewState.Loading
    }
}
