package velvitro.reader_kotlin.ui.lists.viewmodels

import app.mapper.toListDetailUi
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

class LoadDataCollector(val model : UserListDetailViewModel) : FlowCollector<UserList> {
    override suspend fun emit(value: UserList) {
        model._viewState.value = ViewState.Content(isSuccess = true, isError = false)
        model.handleCollect(value.toListDetailUi())
    }
}
