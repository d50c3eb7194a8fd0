/*
 * Backs a screen showing the user's own lists and their favourites, using a lazily resolved
 * adapter for the lists and LiveData plus a StateFlow for everything else. Construction opens the
 * coroutine scope and wires adapter clicks to one-shot navigation events. loadData feeds pages of
 * user lists into the adapter and updates viewState, while loadFavorites pages favourites into
 * listRecord through helper emitter and error-handler objects. onCleared destroys the scope that
 * init opened.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.GetSessionTokenUseCase
import app.usecase.book.BookPagesUseCase
import app.usecase.lists.ListPageObserver
import app.usecase.search.ReadingStatsObserver
import app.ui.binding.SingleUseValue
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import ui.userlists.adapter.UserListsAdapter
import app.search.ui2.SearchResultUi
import app.search.ui2.UserListsUi
import app.mapper.toListDetailUi
import app.mapper.toRecordAdapterFromCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.w.FavoriteRecord
import velvitro.reader.domain.userlists.UserList
import velvitro.reader.domain.userlists.UserListItem
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * uiDispatcher is handed straight to ScopedViewModel; the other dependencies are only read inside
 * coroutines.
 */
class OwnUserListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetSessionTokenUseCase,
    private val getUserLists:ListPageObserver,
    private val getEmptySearch: BookPagesUseCase,
    private val getFavorites: ReadingStatsObserver
) : ScopedViewModel(uiDispatcher) {
    /**
     * loadData only ever produces Content with success true, and sets emptyData when the collected
     * page has no lists.
     */
    sealed class ViewState{
        object Loading: ViewState()
        object Idle: ViewState()
        object Error: ViewState()
        data class Content(val success:Boolean = false, val emptyData:Boolean = false, val errorMessage: String? = null):ViewState()
    }
    /**
     * Carries the clicked list's id; navigateToFavorites posts -1 on this same stream, so
     * observers must treat -1 as the favourites entry.
     */
    private val _navigateToDetail = MutableLiveData<SingleUseValue<Int>>()
    val navigateToDetail: LiveData<SingleUseValue<Int>> = _navigateToDetail

    private val _navigateToResource = MutableLiveData<SingleUseValue<String>>()
    val navigateToResource: LiveData<SingleUseValue<String>> = _navigateToResource

    internal val _navigateToSearch = MutableLiveData<SingleUseValue<SearchResultUi>>()
    val navigateToSearch: LiveData<SingleUseValue<SearchResultUi>> = _navigateToSearch

    private val _navigateAddList = MutableLiveData<SingleUseValue<Boolean>>()
    val navigateAddList: LiveData<SingleUseValue<Boolean>> = _navigateAddList

    /**
     * Starts at Idle; loadData sets it back to Idle on each start, to Error when the upstream flow
     * fails, and to Content for each emission.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState
    // resolved lazily from the view model's scope
    val adapter: UserListsAdapter by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode(), ScopeResolveFunction(this, null, null))
    internal val _visibilityEmptyViewFavorites: MutableLiveData<Int> = MutableLiveData()
    val visibilityEmptyViewFavorites: LiveData<Int> = _visibilityEmptyViewFavorites
    internal val _visibilityFavorites: MutableLiveData<Int> = MutableLiveData()
    val visibilityFavorites: LiveData<Int> = _visibilityFavorites
    internal val _favoriteElements: MutableLiveData<Int> = MutableLiveData(0)
    val favoriteElements: LiveData<Int> = _favoriteElements
    internal val _favoriteRecords: MutableLiveData<List<RecordAdapterModel>> = MutableLiveData()
    val favoriteRecords: LiveData<List<RecordAdapterModel>> = _favoriteRecords
    /**
     * Holds favourites across pages; deleteFavoriteFromList republishes this same instance through
     * _favoriteRecords.
     */
    internal var listRecord: ArrayList<RecordAdapterModel> = ArrayList()

    /**
     * initScope runs before initListeners, which is the first access to adapter and so triggers
     * its lazy resolution during construction.
     */
    init {
        initScope()
        initListeners()
    }

    fun refresh(userListsUi: UserListsUi) {
        adapter.upsertList(userListsUi)
    }

    fun removeListUser(userList: UserListsUi) {
        adapter.removeListById(userList.id)
    }

    private fun initListeners() {
        adapter.selectable = false
        adapter.itemClickListener = {
            _navigateToDetail.value = SingleUseValue(it.id)
        }
        adapter.optionClickListener = {
            _navigateToResource.value = SingleUseValue(it.id)
        }
        // Tapping the new-list entry starts a search request rather than posting navigateAddList.
        adapter.newListListener = {
            sendRequestSearch()
        }
    }

    /**
     * Maps each UserList in order, so an empty input still calls setItems with an empty list.
     */
    internal fun handleCollect(list: List<UserList>) {
        val listDetail = arrayListOf<UserListsUi>()
        list.forEach {
            listDetail.add(it.toListDetailUi())
        }
        adapter.setItems(listDetail, 20)
    }


    fun loadData() {
        viewModelScope.launch {
            // Always asks for the first page, offset 0 and limit 18, under the current session
            // token.
            getUserLists.observeListPage(getLocalUserId.getSessionToken(), 0, 18)
                .onStart {
                    _viewState.value= ViewState.Idle
                }.catch {
                    _viewState.value = ViewState.Error
                }.collect {
                    handleCollect(it)
                    _viewState.value = ViewState.Content(true, it.isEmpty())
                }
        }
    }

    fun onClickAddList(){
        _navigateAddList.value = SingleUseValue(true)
    }

    /**
     * With the defaults a call clears listRecord and loads the first PAGE_SIZE records; a later
     * call with a non-zero offset keeps the earlier records.
     */
    fun loadFavorites(offset: Int = 0, limit: Int = PaginationRecyclerView.PAGE_SIZE) {
        // the first page replaces the records loaded so far
        if (offset == 0) {
            listRecord.clear()
        }
        viewModelScope.launch {
            // Each emission goes to a FavoritesEmitter built with this offset and this view model,
            // and failures go to FavoritesErrorHandler.
            getFavorites.observeReadingStats(getLocalUserId.getSessionToken(), offset, limit).onStart {
            }.catch(FavoritesErrorHandler())
                .collect(FavoritesEmitter(offset, this@OwnUserListsViewModel))
        }
    }

    /**
     * Uses the view model's own scope, opened by initScope, not viewModelScope like the other
     * loaders.
     */
    fun sendRequestSearch() = launch {
        getEmptySearch.observeBookDetail(
            PaginationRecyclerView.SEARCH_PAGE_SIZE
        ).catch(OwnListsSearchErrorHandler(this@OwnUserListsViewModel))
            .onStart(SearchResetHandler(this@OwnUserListsViewModel))
            .collect(SearchResultEmitter(this@OwnUserListsViewModel))
    }

    fun navigateToFavorites(){
        _navigateToDetail.value = SingleUseValue(-1)
    }

    fun deleteFavoriteFromList(favoriteRecord: FavoriteRecord) {
        // Removal depends on equality with the freshly mapped model; if nothing matches, the list
        // is still republished unchanged.
        listRecord.remove(favoriteRecord.toRecordAdapterFromCategory())
        _favoriteRecords.value = listRecord
    }

    fun deleteRecordFromList(userId: Int, userListItem: UserListItem) {
        adapter.removeUserListItem(userId, userListItem)
    }

    fun insertRecordIntoList(userId: Int, userListItem: UserListItem) {
        adapter.addUserListItem(userId, userListItem)
    }

    /**
     * destroyScope runs before the superclass clears viewModelScope.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
