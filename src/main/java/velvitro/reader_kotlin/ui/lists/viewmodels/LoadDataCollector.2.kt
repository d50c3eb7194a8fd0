package velvitro.reader_kotlin.ui.lists.viewmodels

import app.mapper.toListDetailUi
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

class UserListLoadDataCollector(val model : UserListDetailViewModel) : FlowCollector<UserList> {
    override suspend fun emit(value: UserList) {
        model._viewState.value = ViewState.Content(success = true)
        model.handleCollect(value.toListDetailUi())
    }
}
