package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList

/** Shows the error state and re-enables the follow button when unfollowing fails. */
internal class UnFollowErrorHandler(
    private val model: UserListDetailViewModel
) : suspend (FlowCollector<UserList>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UserList>, error: Throwable) {
        model._viewState.value = UserListDetailViewModel.ViewState.Error
        model.isActiveBtnFollow = true
    }
}
