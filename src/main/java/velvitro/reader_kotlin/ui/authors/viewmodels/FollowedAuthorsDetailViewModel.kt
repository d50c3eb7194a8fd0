/*
 * Loads the followed authors for the current session token through a flow, turns each emission
 * into adapter records, and exposes the result as a StateFlow of view states plus LiveData for the
 * count, the two complementary visibilities and the records. handleCollect is the single place
 * that rebuilds this UI data, and both the remote load and the local insert/delete paths go
 * through it. Unfollow and empty-search requests each launch a flow whose start, error, completion
 * and collection steps are delegated to separate handler objects that receive this view model.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.GetSessionTokenUseCase
import app.usecase.book.BookPagesUseCase
import app.usecase.userbooks.UserBooksByIdsObserver
import app.usecase.userbooks.UserHistoryObserver
import app.usecase.userbooks.UserLibraryObserver
import app.mapper.toRecordAdapterFromUser
import app.ui.binding.SingleUseValue
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import app.search.ui2.SearchResultUi
import es.velvitro.vodafone.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.OptionItem
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * uiDispatcher is only handed to ScopedViewModel; the use cases are stored under the names this
 * class uses for them.
 */
class FollowedAuthorsDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getFollowedAuthors: UserLibraryObserver,
    private val getLocalUserId: GetSessionTokenUseCase,
    private val unFollowAllAuthors: UserHistoryObserver,
    private val unFollowAuthors: UserBooksByIdsObserver,
    private val getEmptySearch: BookPagesUseCase
) : ScopedViewModel(uiDispatcher) {

    // Used to handle and manage UI states
    sealed class ViewState {
        object Initial : ViewState()
        object Loading : ViewState()
        object Idle : ViewState()
        data class DeleteItemFromList(val data: FollowedAuthor) : ViewState()
        data class DeleteAllFromList(val size: Int) : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
    }

    /**
     * Cached list, null until the first handleCollect; while null, insertAuthorIntoList and
     * deleteRecordFromList change nothing.
     */
    private var followedAuthors: List<FollowedAuthor>? = null

    /**
     * Internal rather than private so the handler objects can set states.
     */
    internal val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Initial)
    val viewState: StateFlow<ViewState> = _viewState

    // Inner data list in UI
    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> = _records

    // Visualization of elements with or without content
    private val _elements = MutableLiveData(0)
    val elements: LiveData<Int> = _elements

    /**
     * Holds View.VISIBLE or View.GONE, always the opposite of _visibilityElements after
     * handleCollect.
     */
    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> = _visibilityElements

    // Handles search navigation
    internal val _navigateToSearch = MutableLiveData<SingleUseValue<SearchResultUi>>()
    val navigateToSearch: LiveData<SingleUseValue<SearchResultUi>> = _navigateToSearch

    /**
     * onStart resets the state to Initial before the first emission; failures go to
     * LoadDataErrorHandler and each emitted list to LoadDataCollector.
     */
    fun loadData() {
        viewModelScope.launch {
            getFollowedAuthors.observeUserBooks(getLocalUserId.getSessionToken())
                .onStart { _viewState.value = ViewState.Initial }
                .catch(LoadDataErrorHandler(this@FollowedAuthorsDetailViewModel))
                .collect(LoadDataCollector(this@FollowedAuthorsDetailViewModel))
        }
    }

    /**
     * For 3 authors: elements becomes 3, state becomes Content(success = true, emptyData = false),
     * the empty view is GONE, the list is VISIBLE and 3 records are posted; an empty list gives
     * emptyData = true and swaps the visibilities.
     */
    internal fun handleCollect(followedAuthors: List<FollowedAuthor>) {
        _elements.value = followedAuthors.size
        this.followedAuthors = followedAuthors
        when (followedAuthors.isEmpty()) {
            true -> {
                _viewState.value = ViewState.Content(success = true, emptyData = true)
                _visibilityEmptyElements.value = View.VISIBLE
                _visibilityElements.value = View.GONE
            }
            false -> {
                _viewState.value = ViewState.Content(success = true, emptyData = false)
                _visibilityEmptyElements.value = View.GONE
                _visibilityElements.value = View.VISIBLE
            }
        }
        _records.value = followedAuthors.map { followedAuthor ->
            followedAuthor.toRecordAdapterFromUser()
        }
    }

    /**
     * Uses the launch of ScopedViewModel, not viewModelScope, and returns the Job; the request
     * size is PaginationRecyclerView.PAGE_SIZE.
     */
    fun notifyOnEmptyRequest() = launch {
        getEmptySearch.observeBookDetail(PaginationRecyclerView.PAGE_SIZE)
            .catch(NotifyOnEmptyRequestErrorHandler(this@FollowedAuthorsDetailViewModel))
            .collect(SearchNavigationCollector(this@FollowedAuthorsDetailViewModel))
    }

    /**
     * onCompletion sits after catch, so it also runs after an error that catch handled; it
     * receives listIds alongside the view model.
     */
    fun notifyUnfollowSelectedItems(listIds: List<String>) = launch {
        unFollowAuthors.observeUserBooksByIds(getLocalUserId.getSessionToken(), listIds)
            .onStart(NotifyUnfollowSelectedAction())
            .catch(NotifyUnfollowSelectedErrorHandler(this@FollowedAuthorsDetailViewModel))
            .onCompletion(NotifyUnfollowSelectedCompletion(this@FollowedAuthorsDetailViewModel, listIds))
            .collect(UnfollowSelectedCollector(this@FollowedAuthorsDetailViewModel))
    }

    /**
     * size is not sent to the use case; only UnfollowAllCollector receives it.
     */
    fun notifyUnfollowAll(size: Int) {
        viewModelScope.launch {
            unFollowAllAuthors.observeUserHistory(getLocalUserId.getSessionToken())
                .onStart(NotifyUnfollowAllAction())
                .catch(NotifyUnfollowAllErrorHandler(this@FollowedAuthorsDetailViewModel))
                .collect(UnfollowAllCollector(this@FollowedAuthorsDetailViewModel, size))
        }
    }

    /**
     * Appends without checking for duplicates, then rebuilds everything: a 2-item list becomes 3
     * and every LiveData is refreshed.
     */
    fun insertAuthorIntoList(author: FollowedAuthor) {
        followedAuthors = followedAuthors?.plus(author)
        followedAuthors?.let { handleCollect(followedAuthors = it) }
    }

    /**
     * List.minus drops only the first equal element; if the author is absent the list is unchanged
     * but handleCollect still runs.
     */
    fun deleteRecordFromList(author: FollowedAuthor) {
        followedAuthors = followedAuthors?.minus(author)
        followedAuthors?.let { handleCollect(followedAuthors = it) }
    }

    /**
     * Returns 0 before the first load.
     */
    fun getItemCount() = followedAuthors?.size ?: 0

    /**
     * Builds a new list on each call; ids 1 and 2 identify the select and unfollow-all options.
     */
    fun getMenuOptions(): ArrayList<OptionItem> = arrayListOf(
        OptionItem(
            id = 1,
            textId = R.string.REUSABLE_KEY_SELECT,
            drawableId = R.drawable.i_check_circle_24
        ),
        OptionItem(
            id = 2,
            textId = R.string.LISTS_UNFOLLOW_ALL_AUTHORS,
            drawableId = R.drawable.i_unfollow_24
        )
    )
}
