/*
 * Maps a thrown error to a Content state marked unsuccessful, carrying the throwable's message,
 * which may be null.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

private suspend fun UserListDetailViewModel.loadDataError(throwable: Throwable) {
    this._viewState.value = ViewState.Content(success = false, errorMessage = throwable.message)
}
