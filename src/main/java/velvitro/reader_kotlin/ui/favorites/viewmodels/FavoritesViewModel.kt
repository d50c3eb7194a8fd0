/*
 * Backs a favorites screen. It loads pages of favorite records for the current session token and
 * collects them in listFavorite. It publishes the total count, the list, view visibility flags and
 * a ViewState to observers. A call with offset 0 starts a fresh list, and later offsets append to
 * it. It also turns an empty-search result into a one-shot navigation event and starts unfollow
 * requests, whose results and errors are handled by objects that receive this view model.
 */
package velvitro.reader_kotlin.ui.favorites.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.GetSessionTokenUseCase
import app.usecase.book.BookPagesUseCase
import app.usecase.search.ReadingStatsObserver
import app.usecase.search.SearchResultsObserver
import app.ui.binding.SingleUseValue
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import app.search.ui2.SearchResultUi
import app.mapper.toCourseUi
import app.mapper.toRecordAdapterFromCategory
import es.velvitro.vodafone.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.w.FavoriteInfo
import velvitro.reader.domain.w.FavoriteRecord
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.OptionItem
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

@Suppress("TooManyFunctions")
class FavoritesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getFavorites: ReadingStatsObserver,
    internal val getLocalUserId: GetSessionTokenUseCase,
    internal val deleteFavorites: SearchResultsObserver,
    private val getEmptySearch: BookPagesUseCase
) : ScopedViewModel(uiDispatcher) {

    private var favorites: List<FavoriteRecord>?

    private val _elements = MutableLiveData(0)
    val elements: LiveData<Int>
        get() = _elements

    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    internal val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>>
        get() = _records

    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int>
        get() = _visibilityEmptyElements

    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int>
        get() = _visibilityElements

    internal val _navigateToSearch = MutableLiveData<SingleUseValue<SearchResultUi>>()
    val navigateToSearch: LiveData<SingleUseValue<SearchResultUi>>
        get() = _navigateToSearch

    /**
     * Holds every page loaded so far. It is cleared only when loadData runs with offset 0, and
     * _records is always given this same list instance.
     */
    internal var listFavorite = ArrayList<RecordAdapterModel>()

    init {
        favorites = null
    }

    /**
     * For example, offset 0 clears the list and shows Loading, while offset 20 with the default
     * limit appends the next page and leaves the current state on screen while the page loads.
     */
    fun loadData(limit: Int = PaginationRecyclerView.DEFAULT_PAGE_SIZE, offset: Int = 0) {
        if (offset == 0) {
            listFavorite.clear()
        }

        viewModelScope.launch {
            getFavorites.observeReadingStats(getLocalUserId.getSessionToken(), offset, limit)
                .onStart {
                    if (offset == 0){
                        _viewState.value = ViewState.Loading
                    }
                }
                .catch {
                    // A failure does not clear listFavorite. Records that were already loaded stay
                    // in _records while the state reports empty data with the error message.
                    _viewState.value = ViewState.Content(emptyData = true, errorMessage = it.message)
                }
                .collect { handleCollect(it) }
        }
    }

    /**
     * elements takes the total count from the result, not the size of the list. map is used only
     * for its side effect of appending each converted entry.
     */
    internal fun handleCollect(favoriteInfo: FavoriteInfo){
        _elements.value = favoriteInfo.totalFavorites
        favoriteInfo.favorites.map { entry ->
            listFavorite.add(entry.toRecordAdapterFromCategory())
        }

        // Emptiness is judged on the whole accumulated list. A later page with no entries still
        // shows the list view if earlier pages had records.
        if (listFavorite.isEmpty()) {
            _viewState.value = ViewState.Content(success = true, emptyData = true)
            _visibilityEmptyElements.value = View.VISIBLE
            _visibilityElements.value = View.GONE
        } else {
            _viewState.value = ViewState.Content(success = true)
            _visibilityEmptyElements.value = View.GONE
            _visibilityElements.value = View.VISIBLE
        }
        _records.value = listFavorite
    }

    /**
     * Runs in the ScopedViewModel scope on uiDispatcher, not in viewModelScope. Each emitted
     * result is wrapped in SingleUseValue so the navigation is handled once.
     */
    fun notifyOnEmptyRequest() = launch {
        getEmptySearch.observeBookDetail(PaginationRecyclerView.EMPTY_SEARCH_PAGE_SIZE)
            .catch {
                _viewState.value = ViewState.Empty
            }
            .collect {
                _navigateToSearch.value = SingleUseValue(it.toCourseUi())
            }
    }

    fun notifyUnfollowAll() {
        viewModelScope.launch {
            // Uses the same session token as loadData. Errors and emissions go to separate handler
            // objects that are given this view model.
            deleteFavorites.observeSearchResults(getLocalUserId.getSessionToken())
                .onStart { }
                .catch(UnfollowAllErrorHandler(this@FavoritesViewModel))
                .collect(UnfollowAllCollector(this@FavoritesViewModel))
        }
    }

    /**
     * The id list and the view model are passed to a task object, which runs as the coroutine
     * body.
     */
    fun notifyUnfollowSelectedItems(listIds: List<String>) = launch(block = UnfollowSelectedItemsTask(listIds, this))

    /**
     * Builds a new list on every read. Options 1 and 2 map to select and delete-all.
     */
    val menuOptions: ArrayList<OptionItem>
        get() = arrayListOf(
            OptionItem(1, R.string.REUSABLE_KEY_SELECT, R.drawable.i_check_circle_24),
            OptionItem(2, R.string.REUSABLE_KEY_DELETE_ALL, R.drawable.i_delete_24)
        )

    /**
     * Content carries flags for success and empty data plus an optional error message.
     * DeleteItemFromList carries a single FavoriteRecord.
     */
    sealed class ViewState {

        object Idle: ViewState()

        data class Content(val success: Boolean = false, val emptyData: Boolean = false, val errorMessage: String? = null) : ViewState()

        object Error: ViewState()

        object Empty: ViewState()

        object Loading : ViewState()

        data class DeleteItemFromList(val data: FavoriteRecord): ViewState()
    }
}
