/*
 * Turns one user list into the LiveData the detail screen binds to: title, counts, records and the
 * visibility of each section. Data comes in from a flow observed by list id or as a ready
 * UserListsUi, and both routes end in handleCollect, which stores the list in userListUi and
 * recomputes every derived value from it. Later local edits, follows, menu choices and the share
 * text all read that stored userListUi, so a list must be loaded first. One-off outcomes such as
 * errors, follow results and toasts go through the viewState StateFlow, and the unfollow, delete
 * and empty-search flows pass their results to handler objects that receive this view model.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.GetSessionTokenUseCase
import app.usecase.IsSyncPendingUseCase
import app.usecase.book.BookPagesUseCase
import app.usecase.lists.ListByIdObserver
import app.usecase.lists.ListDetailObserver
import app.usecase.lists.ListItemsObserver
import app.usecase.lists.ListRemover
import app.usecase.records.PagesObserver
import app.usecase.token.UserTokenProvider
import app.mapper.toListDetailUi
import app.mapper.toListItemRecord
import app.mapper.toRecordAdapterFromRecord
import app.ui.binding.SingleUseValue
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import app.search.ui2.SearchResultUi
import app.search.ui2.UserListsUi
import es.velvitro.vodafone.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.userlists.UserListItem
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.OptionItem
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Each dependency is a use case called from one method below; getLocalUserId supplies the session
 * token passed to the follow, unfollow and delete-list requests.
 */
class UserListDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getUserList: ListByIdObserver,
    private val getEmptySearch: BookPagesUseCase,
    private val deleteUserList: ListItemsObserver,
    internal val getLocalUserId: GetSessionTokenUseCase,
    internal val deleteRecordFromList: PagesObserver,
    private val getLibraryUrl: UserTokenProvider,
    private val followUserList: ListDetailObserver,
    private val unFollowUserList: ListRemover,
    private val isKB: IsSyncPendingUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _title = MutableLiveData<String>()
    /**
     * Both counts start at 0 rather than null, so bound views show zero before handleCollect runs.
     */
    private val _elements = MutableLiveData<Int?>(0)
    private val _followers = MutableLiveData<Int?>(0)
    private val _description = MutableLiveData<String>()
    /**
     * Internal, which lets the handler classes built with this view model set it; views observe
     * the read-only viewState instead.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    private val _records = MutableLiveData<List<RecordAdapterModel>?>()
    private val _private = MutableLiveData<Boolean>()
    /**
     * The followers, description and shared sections start hidden until handleCollect decides
     * otherwise.
     */
    private val _visibilityFollowers = MutableLiveData<Int>(View.GONE)
    private val _visibilityEmptyElements = MutableLiveData<Int>()
    private val _visibilityAddElements = MutableLiveData<Int>()
    private val _visibilityElements = MutableLiveData<Int>()
    internal val _followed = MutableLiveData<Boolean?>()
    internal val _navigateToSearch = MutableLiveData<SingleUseValue<SearchResultUi>>()
    private val _visibilityDescription = MutableLiveData<Int>(View.GONE)
    private val _selectableMode = MutableLiveData<Boolean>()
    private val _visibilityShared = MutableLiveData<Int>(View.GONE)
    /**
     * Gate for followOrUnFollow: while false a tap does nothing; handleCollect sets it true for
     * non-owners, and a follow that completes without a cause sets it true again.
     */
    internal var isActiveBtnFollow = false
    /**
     * Last list given to handleCollect; insertRecordIntoList, deleteRecordFromList and the follow
     * path change it in place, and getMenuOptions and getSharedMessageList read it.
     */
    var userListUi: UserListsUi? = null

    val elements: LiveData<Int?> = _elements
    val description: LiveData<String> = _description
    val visibilityDescription: LiveData<Int> = _visibilityDescription
    val title: LiveData<String> = _title
    val records: LiveData<List<RecordAdapterModel>?> = _records
    val `private`: LiveData<Boolean> = _private
    val visibilityFollowers: LiveData<Int> = _visibilityFollowers
    val followers: LiveData<Int?> = _followers
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements
    val visibilityAddElements: LiveData<Int> = _visibilityAddElements
    val visibilityElements: LiveData<Int> = _visibilityElements
    val followed: LiveData<Boolean?> = _followed
    val viewState = _viewState as StateFlow<ViewState>
    val navigateToSearch: LiveData<SingleUseValue<SearchResultUi>> = _navigateToSearch
    val visibilityShared: LiveData<Int> = _visibilityShared
    val selectableMode: LiveData<Boolean> = _selectableMode

    fun loadData(listId: Int) {
        viewModelScope.launch {
            getUserList.observeListById(listId)
                .onCompletion {
                    // On an upstream failure this runs before the catch below, so its Content with
                    // errorMessage is at once replaced by Error; on a normal end it reports
                    // whether records ended null or empty.
                    _viewState.value = ViewState.Content(emptyData = records.value.isNullOrEmpty(), errorMessage = if (it == null) null else "Error")
                }
                .catch {
                    logReportNonFatalError(it)
                    _viewState.value = ViewState.Error
                }
                .collect {
                    // Set before mapping, so each emission is first reported as success; a null
                    // emission only changes the state.
                    _viewState.value = ViewState.Content(success = true)
                    it?.let { handleCollect(it.toListDetailUi()) }
                }
        }
    }

    /**
     * Skips the flow and viewState entirely, for a caller that already holds the list.
     */
    fun loadData(userListsUi: UserListsUi) {
        handleCollect(userListsUi)
    }

    internal fun handleCollect(userListUi: UserListsUi) {
        this.userListUi = userListUi
        _title.value = userListUi.name
        _description.value = userListUi.description
        _elements.value = userListUi.items?.size ?: 0
        // Example: followers 5 on a public list shows both the followers count and the share
        // section; followers null on a public list shows share, hides followers and sets the count
        // to 0; a private list hides both either way.
        if (userListUi.followers != null) {
            _followers.value = userListUi.followers
            if (userListUi.privateList) {
                _visibilityFollowers.value = View.GONE
                _visibilityShared.value = View.GONE
            } else {
                _visibilityFollowers.value = View.VISIBLE
                _visibilityShared.value = View.VISIBLE
            }
        } else {
            _followers.value = 0
            _visibilityFollowers.value = View.GONE
            _visibilityShared.value = if (userListUi.privateList) View.GONE else View.VISIBLE
        }
        // Null or empty items show the empty-state view, and only the owner also gets the
        // add-elements view.
        if (userListUi.items.isNullOrEmpty()) {
            _visibilityEmptyElements.value = View.VISIBLE
            _visibilityAddElements.value = if (userListUi.isOwner) View.VISIBLE else View.GONE
            _visibilityElements.value = View.GONE
        } else {
            _visibilityEmptyElements.value = View.GONE
            _visibilityAddElements.value = View.GONE
            _visibilityElements.value = View.VISIBLE
        }
        // For owners the follow button stays disabled and _followed keeps its earlier value.
        if (!userListUi.isOwner) {
            isActiveBtnFollow = true
            _followed.value = userListUi.followed
        }
        _private.value = userListUi.privateList
        _selectableMode.value = userListUi.isOwner
        // Null items leave records null rather than an empty list; loadData's completion counts
        // both as empty data.
        _records.value = userListUi.items?.let {
            it.map { record ->
                record.toRecordAdapterFromRecord()
            }
        }
        _visibilityDescription.value = if (userListUi.description.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Chooses by the stored list's followed flag, not the LiveData, and clears the gate after
     * launching so repeated taps do nothing until the follow completion or handleCollect sets it
     * again.
     */
    fun followOrUnFollow() {
        if (isActiveBtnFollow) {
            if (userListUi?.followed == true) {
                unFollowUserList()
            } else {
                followUserList()
            }
        }
        isActiveBtnFollow = false
    }

    private fun followUserList() {
        viewModelScope.launch {
            // The !! throws if no list is stored; the gate only becomes true once handleCollect
            // has stored one.
            followUserList.observeListDetail(
                getLocalUserId.getSessionToken(), userListUi?.id!!
            )
                .catch {
                    logReportNonFatalError(it)
                    _viewState.value = ViewState.Error
                }
                .onCompletion {
                    // Re-arms the button only when no cause reaches this point; with a cause it
                    // still posts FollowList(isFollow = true).
                    isActiveBtnFollow = it == null
                    //If there is an error
                    if (it != null) {
                        _viewState.value = ViewState.FollowList(isFollow = true)
                    }
                }
                .collect {
                    // Updates both the LiveData and the stored list, so the next followOrUnFollow
                    // picks unfollow.
                    _viewState.value = ViewState.FollowList(isFollow = true)
                    _followed.value = true
                    userListUi?.followed = true
                }
        }
    }

    /**
     * Same token and !! rule as followUserList; the start, error and result steps go to handler
     * objects holding this view model.
     */
    private fun unFollowUserList() {
        viewModelScope.launch {
            unFollowUserList.removeList(
                getLocalUserId.getSessionToken(), userListUi?.id!!
            )
                .onStart(UnFollowUserListHandler())
                .catch(UnFollowErrorHandler(this@UserListDetailViewModel))
                .collect(UnFollowCollector(this@UserListDetailViewModel))
        }
    }

    /**
     * Logs the analytics event before the request starts, and uses the unqualified launch of
     * ScopedViewModel rather than viewModelScope.
     */
    fun notifyDeleteList(listId: Int) = launch {
        AnalyticsHelper.getInstance().logEvent("EVENT_DELETE_LIST")
        deleteUserList.observeListItems(getLocalUserId.getSessionToken(), listId)
            .catch { error ->
                logReportNonFatalError(error)
                _viewState.value = ViewState.Error
            }
            .catch(DeleteListErrorHandler(this@UserListDetailViewModel))
            .collect(DeleteListCollector(this@UserListDetailViewModel))
    }

    fun notifyDeleteItems(listIds: List<Int>, listId: Int) = launch {
        coroutineScope {
            async {
                // With two arguments this resolves to the deleteRecordFromList property, not the
                // one-argument method below; the coroutine waits for it, so the ITEMS_REMOVED
                // toast state is posted only after it returns and is skipped if it throws.
                deleteRecordFromList(listId, listIds)
            }.await()
        }
        _viewState.value = ViewState.ShowToastDeleteItemsFromList(R.string.ITEMS_REMOVED)
    }

    /**
     * Removes the first item equal to the mapped record and reruns handleCollect so counts and
     * visibility follow, e.g. removing the only item of a one-item list gives elements 0 and shows
     * the empty view; with no stored list or null items the list is unchanged.
     */
    fun deleteRecordFromList(userListItem: UserListItem) {
        val items = this.userListUi?.items?.minus(userListItem.toListItemRecord())
        this.userListUi?.items = items
        this.userListUi?.let { handleCollect(it) }
    }

    /**
     * Appends the mapped record at the end and reruns handleCollect; null items stay null, so an
     * insert into a list with no items collection is dropped.
     */
    fun insertRecordIntoList(userListItem: UserListItem) {
        val items = this.userListUi?.items?.plus(userListItem.toListItemRecord())
        this.userListUi?.items = items
        this.userListUi?.let { handleCollect(it) }
    }

    /**
     * Requests EMPTY_SEARCH_PAGE_SIZE results from getEmptySearch; start, error and result
     * handling live in the handler classes.
     */
    fun notifyOnEmptyRequest() = launch {
        getEmptySearch.observeBookDetail(PaginationRecyclerView.EMPTY_SEARCH_PAGE_SIZE)
            .onStart(EmptyRequestHandler(this@UserListDetailViewModel))
            .catch(EmptyRequestErrorHandler(this@UserListDetailViewModel))
            .collect(EmptyRequestCollector(this@UserListDetailViewModel))
    }

    /**
     * Owners get edit, select and delete while the elements section is not GONE, and lose select
     * on an empty list; a visibilityElements still unset counts as not GONE. Non-owners, and the
     * case where no list is stored yet, get follow and share.
     */
    fun getMenuOptions(): ArrayList<OptionItem> {
        if (userListUi?.isOwner == true) {
            return if (visibilityElements.value != View.GONE) {
                arrayListOf(
                    OptionItem(
                        1, R.string.LISTS_EDIT_LIST, R.drawable.i_edit_24
                    ),
                    OptionItem(
                        2,
                        R.string.REUSABLE_KEY_SELECT,
                        R.drawable.i_check_circle_24
                    ),
                    OptionItem(
                        3,
                        R.string.LISTS_DELETE_LIST,
                        R.drawable.i_delete_24
                    )
                )
            } else {
                arrayListOf(
                    OptionItem(
                        1, R.string.LISTS_EDIT_LIST, R.drawable.i_edit_24
                    ),
                    OptionItem(
                        3,
                        R.string.LISTS_DELETE_LIST,
                        R.drawable.i_delete_24
                    )
                )
            }
        } else {
            return arrayListOf(
                OptionItem(
                    5,
                    R.string.REUSABLE_KEY_FOLLOW,
                    R.drawable.i_favorite_list_24
                ),
                OptionItem(
                    4,
                    R.string.REUSABLE_KEY_SHARE,
                    R.drawable.i_share_24
                )
            )
        }
    }

    /**
     * Empty string with no stored list; otherwise joins getUserToken() with /list/ and the list
     * id, so for list 42 the text ends in /list/42.
     */
    fun getSharedMessageList(): String {
        return if (userListUi == null) {
            ""
        } else {
            "${getLibraryUrl.getUserToken()}/list/${userListUi?.id}"
        }
    }

    sealed class ViewState {
        /**
         * success is set by each emission in loadData, while emptyData and errorMessage come from
         * its completion.
         */
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

        data class FollowList(val isFollow: Boolean = false) : ViewState()
        data class ShowToastDeleteItemsFromList(val textId: Int) : ViewState()

        object Initial : ViewState()
        object Error : ViewState()
        object Loading : ViewState()
        data class DeleteItemFromList(
            val listId: Int,
            val data: UserListItem
        ) : ViewState()
    }

    /**
     * Returns IsSyncPendingUseCase.isSyncPending() directly, with no state kept here.
     */
    fun isKB(): Boolean = isKB.isSyncPending()
}
