/*
 * Removes a batch of records from one user list. Each record id is turned into its own deletion
 * flow, and the flows are merged so they can run concurrently. Each id emitted back is published
 * as a DeleteItemFromList state and then passed to deleteRecordFromList. The view state goes to
 * Initial on start and to a confirmation toast on normal completion. It goes to Error if an
 * upstream step throws, because onCompletion sees a non-null cause and skips the toast.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

suspend fun UserListDetailViewModel.deleteRecordFromList(listId: Int, itemsToRemove: List<Int>) {
    AnalyticsHelper.getInstance().logEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
    itemsToRemove.map { it }.asFlow()
        .onEach { it.toString() }
        .flatMapMerge { idRecord ->
            deleteRecordFromList.observePages(getLocalUserId.getSessionToken(),listId,idRecord)
        }
        .onStart { this@deleteRecordFromList._viewState.value = ViewState.Initial }
        .onCompletion { cause ->
            if (cause != null) return@onCompletion
            // Two or more ids get the plural toast text. One id, or an empty list, falls to the
            // single-item text.
            if(itemsToRemove.size > 1) {
                this@deleteRecordFromList._viewState.value = ViewState.ShowToastDeleteItemsFromList(textId = R.string.LISTS_TOAST_CONFIRM_ITEM_DELETION)
            } else {
                this@deleteRecordFromList._viewState.value = ViewState.ShowToastDeleteItemsFromList(textId = R.string.LISTS_TOAST_REMOVE_FROM_LIST)
            }
        }
        .catch { this@deleteRecordFromList._viewState.value = ViewState.Error }
        .collect{ deleteRecordId ->
            this@deleteRecordFromList._viewState.value = ViewState.DeleteItemFromList(listId = listId, data = deleteRecordId)
            deleteRecordFromList(deleteRecordId)
        }
}
