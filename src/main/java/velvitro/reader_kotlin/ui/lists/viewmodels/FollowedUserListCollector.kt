/*
 * Flow collector for UserList results. Each emission sets the view model's followed flag and the
 * list UI's followed field, sets isActiveBtnFollow to true, and publishes FollowList with isFollow
 * true.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

class FollowedUserListCollector(val model : UserListDetailViewModel) : FlowCollector<UserList> {
    override suspend fun emit(value: UserList) {
        "followedUserList success " + value
        model._followed.value = true
        model.userListUi?.followed = true
        model.isActiveBtnFollow = true
        model._viewState.value = ViewState.FollowList(isFollow = true)
    }
}
