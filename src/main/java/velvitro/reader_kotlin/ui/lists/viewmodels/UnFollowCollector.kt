/*
 * Collects an unfollow result; each emission, whose value is not read, clears the view model's
 * followed flag and cached item, publishes FollowList(false) and re-enables the follow button.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList

/** Marks the list as no longer followed and re-enables the follow button. */
class UnFollowCollector(
    private val model: UserListDetailViewModel
) : FlowCollector<UserList> {

    override suspend fun emit(value: UserList) {
        model._followed.value = false
        val userListUi = model.userListUi
        // The cached item may be absent.
        if (userListUi != null) {
            userListUi.followed = false
        }
        model._viewState.value = UserListDetailViewModel.ViewState.FollowList(isFollow = false)
        model.isActiveBtnFollow = true
    }
}
