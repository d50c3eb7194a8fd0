/*
 * Backs a screen of the user's followed lists and followed authors, turning adapter clicks into
 * one-shot navigation events and repository flows into adapter contents. init wires the adapter
 * listeners, and loadData fetches a page of lists and then the followed authors. The collector and
 * error-handler objects that loadData and sendRequestSearch build receive this view model. Every
 * method that changes the authors refreshes the author count and the empty-view visibility
 * LiveData through paintFollowedAuthorsItem. viewState is a StateFlow that starts at Loading.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.GetSessionTokenUseCase
import app.usecase.book.BookPagesUseCase
import app.usecase.lists.ListItemsPageObserver
import app.usecase.userbooks.UserLibraryObserver
import app.authors.adapter.AuthorsAdapter
import app.user.model.UserIdentity as AuthorUi
import app.ui.binding.SingleUseValue
import ui.userlists.adapter.UserListsAdapter
import app.search.ui2.SearchResultUi
import app.search.ui2.UserListsUi
import app.mapper.toListDetailUi
import app.mapper.toUserIdentity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader.domain.userlists.UserList
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.mp.KoinPlatformTools

class FollowedUserListsViewModel(uiDispatcher: CoroutineDispatcher,
                                 private val getLocalUserId: GetSessionTokenUseCase,
                                 private val getFollowedUserLists: ListItemsPageObserver,
                                 private val getEmptySearch: BookPagesUseCase,
                                 private val getFollowedAuthors: UserLibraryObserver
) : ScopedViewModel(uiDispatcher) {

    /**
     * Created lazily on first access; initListeners reads it during init, so it exists as soon as
     * construction finishes.
     */
    val adapter: UserListsAdapter by lazy(KoinPlatformTools.defaultLazyMode(), KoinScopeProvider(this, null, null))
    val navigateToDetail: LiveData<SingleUseValue<Int>>
        get() = _navigateToDetail
    val navigateToResource: LiveData<SingleUseValue<String>>
        get() = _navigateToResource
    val navigateToSearch: LiveData<SingleUseValue<SearchResultUi>>
        get() = _navigateToSearch

    private val _navigateToDetail = MutableLiveData<SingleUseValue<Int>>()
    private val _navigateToResource = MutableLiveData<SingleUseValue<String>>()
    val viewState: StateFlow<ViewState>
        get() = _viewState
    val favoriteElements: LiveData<Int>
        get() = _favoriteElements
    val navigateToAuthor: LiveData<SingleUseValue<String>>
        get() = _navigateToAuthor
    val visibilityEmptyViewAuthors: LiveData<Int>
        get() = _visibilityEmptyViewAuthors
    val visibilityAuthors: LiveData<Int>
        get() = _visibilityAuthors
    val authorsElements: LiveData<Int>
        get() = _authorsElements

    /**
     * Internal rather than private, so code elsewhere in the module can write search navigation
     * events and view states directly.
     */
    internal val _navigateToSearch = MutableLiveData<SingleUseValue<SearchResultUi>>()
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    private val _favoriteElements = MutableLiveData<Int>(0)
    private val _navigateToAuthor = MutableLiveData<SingleUseValue<String>>()
    /**
     * These two have no initial value, so observers get nothing until paintFollowedAuthorsItem
     * first runs.
     */
    private val _visibilityEmptyViewAuthors = MutableLiveData<Int>()
    private val _visibilityAuthors: MutableLiveData<Int> = MutableLiveData<Int>()
    private val _authorsElements = MutableLiveData<Int>(0)


    val adapterFollowedAuthors : AuthorsAdapter by lazy(KoinPlatformTools.defaultLazyMode(), KoinSingleProvider(this, null, null))


    init {
        initScope()
        initListeners()
    }

    private fun initListeners() {
        adapter.selectable = true

        // Each click wraps the id in a new SingleUseValue, so clicking the same item again still
        // produces a fresh event.
        adapter.itemClickListener = {
            _navigateToDetail.value = SingleUseValue(it.id)
        }

        adapter.optionClickListener = {
            _navigateToResource.value = SingleUseValue(it.id)
        }

        adapter.newListListener = {
            sendRequestSearch()
        }

        adapter.moveListener = { itemPosition , newPosition ->
            loadData(itemPosition, newPosition)
        }
        adapterFollowedAuthors.onItemClick = {
            sendRequestAuthor(it.authorId)
        }
    }

    /**
     * Page 0 replaces the adapter's contents and any later page appends to them, so pages must
     * arrive in order after a page-0 reset.
     */
    internal fun handleCollect(list: List<UserList>, page: Int){
        when (page) {
            0 -> {
                adapter.setItems(list.map { it.toListDetailUi() }, 20)

            }
            else -> {
                adapter.addItems(list.map { it.toListDetailUi() })

            }
        }
    }

    internal fun handleCollectFollowedAuthors(list: List<AuthorUi>) {
        // Only the first 20 authors go to the adapter, but the count comes from the full list:
        // with 35 authors the adapter gets 20 and authorsElements becomes 35.
        val max  = 20
        val size: Int = if(list.size > max) max else list.size
        adapterFollowedAuthors.replaceItems(list.subList(0, size))
        paintFollowedAuthorsItem(list)
    }

    /**
     * Sets the count to the given list's size and shows either the empty view or the author list,
     * never both.
     */
    private fun paintFollowedAuthorsItem(list: List<AuthorUi>) {
        _authorsElements.value = list.size
        if (list.isEmpty()) {
            _visibilityEmptyViewAuthors.value = View.VISIBLE
            _visibilityAuthors.value = View.GONE
        } else {
            _visibilityAuthors.value = View.VISIBLE
            _visibilityEmptyViewAuthors.value = View.GONE
        }
    }

    private fun sendRequestAuthor(authorId: String) {
        _navigateToAuthor.value = SingleUseValue(authorId)
    }

    fun deleteAllAuthorsFromList() {
        adapterFollowedAuthors.replaceItems(ArrayList())
        paintFollowedAuthorsItem(ArrayList())
    }

    /**
     * paintFollowedAuthorsItem resets the count to what the adapter holds, and the final check
     * restores the decremented total when more authors exist than are shown. For example, with a
     * count of 35, if the adapter holds 19 after removal the count ends at 34, not 19.
     */
    fun deleteAuthorFromList(followedAuthor: FollowedAuthor) {
        val authorUi = followedAuthor.toUserIdentity()
        val total = (_authorsElements.value ?: 0) - 1
        adapterFollowedAuthors.removeAuthor(authorUi)
        paintFollowedAuthorsItem(adapterFollowedAuthors.getAuthors())
        if (total > adapterFollowedAuthors.getAuthors().size) _authorsElements.value = total
    }

    fun followUserList(userListsUi: UserListsUi) {
        adapter.upsertList(userListsUi)
    }

    /**
     * With 5 shown and a count of 5, adding makes 6 shown and a total of 6, which is not greater,
     * so the count stays at the adapter's size.
     */
    fun insertAuthorIntoList(followedAuthor: FollowedAuthor) {
        val authorUi = followedAuthor.toUserIdentity()
        val total = (_authorsElements.value ?: 0) + 1
        adapterFollowedAuthors.addAuthor(authorUi)
        paintFollowedAuthorsItem(adapterFollowedAuthors.getAuthors())
        if (total > adapterFollowedAuthors.getAuthors().size) _authorsElements.value = total

    }

    /**
     * Both flows run in order inside one coroutine. collect suspends until the lists flow
     * completes, so the followed authors are requested only afterwards, and because the lists
     * error is caught, the authors still load after it.
     */
    fun loadData(page: Int = 0, pageSize: Int = PaginationRecyclerView.DEFAULT_PAGE_SIZE) {
        viewModelScope.launch {
            getFollowedUserLists.observeListItemsPage(getLocalUserId.getSessionToken(), page, pageSize)
                .onStart {
                    // Only the first page switches the screen to Loading; later pages keep the
                    // current content visible.
                    if (page == 0) {
                        _viewState.value = ViewState.Loading
                    }
                }
                .catch { error ->
                    _viewState.value = ViewState.Error
                }
                .collect(LoadDataCollector(this@FollowedUserListsViewModel, page))

            //LOAD AUTHORS
            getFollowedAuthors.observeUserBooks(getLocalUserId.getSessionToken())
                .onStart {
                }
                .catch(LoadDataErrorHandler())
                .collect(FollowedAuthorsCollector(this@FollowedUserListsViewModel))

        }
    }

    fun navigateToAuthors() {
        // -2 is a reserved id, not the id of a list
        _navigateToDetail.value = SingleUseValue(-2)
    }

    /**
     * destroyScope pairs with the initScope call made in init.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * launch is called on this view model's own scope from ScopedViewModel, not on viewModelScope.
     * Search failures go to SearchErrorHandler and results go to SearchNavigationCollector.
     */
    fun sendRequestSearch() = launch {
        getEmptySearch.observeBookDetail(PaginationRecyclerView.SEARCH_PAGE_SIZE)
            .catch(SearchErrorHandler(this@FollowedUserListsViewModel))
            .collect(SearchNavigationCollector(this@FollowedUserListsViewModel))
    }

    fun unFollowUserList(userListUi: UserListsUi) {
        adapter.removeList(userListUi)
    }

    /**
     * Loading is both the initial state and the state shown while page 0 loads; Error replaces it
     * when the lists flow fails.
     */
    sealed class ViewState {
        object Loading : ViewState()
        object Error : ViewState()
        object Idle : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
    }
}
