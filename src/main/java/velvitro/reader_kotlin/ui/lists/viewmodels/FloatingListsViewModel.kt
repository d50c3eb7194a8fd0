/*
 * Pages through the lists for the ids it is given, keeps every loaded page in loadedRecords, and
 * publishes them to records filtered by the current search text. Page 0 clears the loaded records
 * and shows Loading, while later pages are appended. Each page ends in Loaded with the server's
 * total, and a failure returns to Idle. Text changes refilter only what is already loaded, without
 * a new request.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapper.toRecordAdapterFromUserList
import app.usecase.lists.ListEntriesByIdsObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Floating dialog with the public lists whose ids it is given (FloatingListsFragment): pages through them and
 * filters the loaded ones by the text typed in the search box.
 */
class FloatingListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getPublicLists: ListEntriesByIdsObserver
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Loaded(val itemsTotal: Int) : ViewState()
    }

    /**
     * Set by loadData(recordsId) and reused by every later page request.
     */
    private var listIds: List<String> = emptyList()
    private val loadedRecords = ArrayList<RecordAdapterModel>()
    private var filter: String = ""

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>>
        get() = _records

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    fun loadData(recordsId: List<String>) {
        listIds = recordsId
        loadData(page = 0)
    }

    fun loadData(page: Int = 0, pageSize: Int = PaginationRecyclerView.DEFAULT_PAGE_SIZE) = launch {
        getPublicLists.observeListEntriesByIds(page, pageSize, listIds)
            .onStart {
                // Only the first page shows Loading, so loading further pages keeps the list on
                // screen.
                if (page == 0) {
                    _viewState.value = ViewState.Loading
                }
            }
            .catch {
                _viewState.value = ViewState.Idle
            }
            .collect { publicListPage ->
                if (page == 0) {
                    loadedRecords.clear()
                }
                // A page with null items adds nothing but still republishes and reports Loaded
                // with its total.
                publicListPage.items?.let { lists -> loadedRecords.addAll(lists.map { it.toRecordAdapterFromUserList() }) }
                publishRecords()
                _viewState.value = ViewState.Loaded(publicListPage.itemsTotal)
            }
    }

    fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // The text is trimmed, so text of only spaces counts as empty and shows all records.
        filter = text?.toString().orEmpty().trim()
        publishRecords()
    }

    private fun publishRecords() {
        _records.value = if (filter.isEmpty()) {
            // A new list each time, so observers never hold loadedRecords itself, which later
            // pages keep changing.
            ArrayList(loadedRecords)
        } else {
            // contains matches anywhere, ignoring case; e.g. "war" keeps both "Star Wars" and
            // "Warhammer".
            loadedRecords.filter { it.title.contains(filter, ignoreCase = true) }
        }
    }
}
