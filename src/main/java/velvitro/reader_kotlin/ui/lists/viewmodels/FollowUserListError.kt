/*
 * Error handler that ignores its throwable, publishes the Error state and sets isActiveBtnFollow
 * back to true.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

private suspend fun UserListDetailViewModel.followUserListError(throwable: Throwable) {
    this._viewState.value = ViewState.Error
    isActiveBtnFollow = true
}
