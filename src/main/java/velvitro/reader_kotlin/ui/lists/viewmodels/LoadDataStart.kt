/*
 * Resets the view model before a load by clearing userListUi, then publishing Initial.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

private suspend fun UserListDetailViewModel.loadDataStart() {
    this.userListUi = null
    this._viewState.value = ViewState.Initial
}
