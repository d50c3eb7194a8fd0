package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.usecase.GetSessionTokenUseCase
import app.usecase.lists.ListPageObserver
import app.usecase.records.PagesObserver
import app.usecase.records.RecordObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.userlists.UserListItem
import velvitro.reader_kotlin.ui.commons.models.ListItem

// The "add to list" sheet (UserListsDialog): loads the user's lists, marking those that already hold the record,
// and adds the record to a list or removes it from one.
class UserListsDialogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetSessionTokenUseCase,
    private val getUserLists: ListPageObserver,
    private val addRecordToList: RecordObserver,
    private val deleteRecordToList: PagesObserver
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        data class Loaded(val lists: List<ListItem>?) : ViewState()
        object Loading : ViewState()
        object Error : ViewState()
        data class ItemRemoved(val id: Int, val item: UserListItem) : ViewState()
        data class ItemEdited(val id: Int, val item: UserListItem) : ViewState()

        companion object {
            // the outcome of loading the lists: the lists when it succeeded, Error otherwise
            @Suppress("FunctionName", "UNUSED_PARAMETER")
            fun Result(success: Boolean, lists: List<ListItem>?, message: String?): ViewState =
                if (success) Loaded(lists) else Error
        }
    }

    internal val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    // the user's lists; with a record id, the lists holding that record come selected
    fun loadData(recordId: String?) {
        launch {
            getUserLists.observeListPage(getLocalUserId.getSessionToken(), 0, MAX_LISTS)
                .onStart { _viewState.value = ViewState.Loading }
                .catch { LoadDataErrorHandler(this@UserListsDialogViewModel).handle(this, it) }
                .collect(UserListsCollector(recordId, this@UserListsDialogViewModel))
        }
    }

    fun addRecordFromList(recordId: String, listId: Int) {
        launch {
            addRecordToList.observeRecord(getLocalUserId.getSessionToken(), listId, recordId)
                .catch { _viewState.value = ViewState.Error }
                .collect { _viewState.value = ViewState.ItemEdited(listId, it) }
        }
    }

    // listItemId: the id of the record's entry in the list
    fun deleteRecordFromList(listItemId: Int, listId: Int) {
        launch {
            deleteRecordToList.observePages(getLocalUserId.getSessionToken(), listId, listItemId)
                .catch { _viewState.value = ViewState.Error }
                .collect { _viewState.value = ViewState.ItemRemoved(listId, it) }
        }
    }

    companion object {
        // the sheet shows all the user's lists in one page
        private const val MAX_LISTS = 100
    }
}
