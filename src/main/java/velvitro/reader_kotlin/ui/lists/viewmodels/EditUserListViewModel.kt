/*
 * Backs a screen that either creates a new user list or edits an existing one. loadData must run
 * first: passing a UserListsUi switches to EDIT mode and seeds the name, description, cover,
 * privacy flag and cover-picker visibility from it; passing none keeps INSERT mode with the given
 * resource id and cover URL. onClickSaveList then branches on openMode to the creator or the
 * updater use case and reports progress through viewState. Cover selection and visibility are
 * exposed as LiveData, and the cover methods read the list that loadData stored.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.GetSessionTokenUseCase
import app.usecase.lists.ListCreator
import app.usecase.lists.ListUpdater
import app.ui.binding.SingleUseValue
import app.search.ui2.UserListItemUi
import app.search.ui2.UserListsUi
import app.mapper.toListDetailUi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class EditUserListViewModel(
    dispatcher: CoroutineDispatcher,
    val getLocalUserId: GetSessionTokenUseCase,
    val postUserList: ListCreator,
    val putUserList: ListUpdater
) : ScopedViewModel(dispatcher) {

    /**
     * Set only by loadData when a list is passed, so it stays null in INSERT mode.
     */
    private var userList: UserListsUi? = null
    /**
     * Index into the held list's items; it is sent with updates in EDIT mode.
     */
    var selectedCoverIdx: Int = 0
    var listId: Int? = null
    /**
     * Used only in INSERT mode, where it is passed to createList as coverUrl.
     */
    private var resourceId: String? = null

    private val _coverUrl = MutableLiveData<String>()
    val coverUrl: LiveData<String> = _coverUrl

    /**
     * During a save, collectors see Saved as soon as the flow starts, followed by Content or
     * Error.
     */
    sealed class ViewState {
        object Idle : ViewState()
        data class Content(
            val success: Boolean = false,
            val data: UserListsUi? = null,
            val errorMessage: String? = null
        ) : ViewState()

        object Cancelled : ViewState()
        object EmptyNameError : ViewState()
        object Saved : ViewState()
        object Error : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    enum class OpenMode {
        INSERT,
        EDIT
    }

    var listName = ""
    var listDescription = ""
    var openMode: OpenMode = OpenMode.INSERT

    private val _onClickSelectCover = MutableLiveData<SingleUseValue<List<UserListItemUi>>>()
    val onClickSelectCover: LiveData<SingleUseValue<List<UserListItemUi>>> =
        _onClickSelectCover

    private val _changeCoverVisibility = MutableLiveData<Int>()
    val changeCoverVisibility: LiveData<Int> = _changeCoverVisibility

    private val _mutableListPublic = MutableLiveData<Boolean>()
    val mutableListPublic: LiveData<Boolean> = _mutableListPublic

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    init {
        initScope()
    }

    /**
     * Stores the index both here and on the held list, then looks up that item's cover URL, so the
     * index must lie within items.
     */
    fun changeSelectedCover(selectedCoverIdx: Int) {
        this.selectedCoverIdx = selectedCoverIdx

        this.userList?.selectedCoverIdx = selectedCoverIdx
        _coverUrl.value =
            this.userList?.items?.get(selectedCoverIdx)?.coverUrl!!
    }

    /**
     * StateFlow drops a value equal to the current one, so resetting to Idle lets the same state,
     * such as EmptyNameError, be emitted again later.
     */
    fun changeUiState() {
        _viewState.value = ViewState.Idle
    }

    fun loadData(resourceId: String? = null, coverUrl: String, userList: UserListsUi? = null) {
        if (userList != null) {
            this.userList = userList
            openMode = OpenMode.EDIT
            listId = userList.id
            // The cover is restored only for a non-negative index on a non-empty list. For
            // example, selectedCoverIdx -1 skips this block and leaves coverUrl unchanged.
            if (userList.selectedCoverIdx > -1 && userList.items.isNullOrEmpty().not()) {
                selectedCoverIdx = userList.selectedCoverIdx
                _coverUrl.value = userList.items?.get(userList.selectedCoverIdx)?.coverUrl ?: ""
            }
            // The picker is shown only when there are at least two items to choose from: one item
            // gives GONE, three give VISIBLE.
            _changeCoverVisibility.value =
                if (userList.items.isNullOrEmpty()
                        .not() && (userList.items?.size ?: 0) > 1
                ) View.VISIBLE else View.GONE
            listName = userList.name
            listDescription = userList.description
            // Exposes the public flag, which is the inverse of privateList.
            _mutableListPublic.value = userList.privateList.not()
        } else {

            // In INSERT mode the cover row is shown only when a non-empty cover URL was passed.
            _changeCoverVisibility.value = if (coverUrl.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            this.resourceId = resourceId
            openMode = OpenMode.INSERT
            this.resourceId = resourceId
            _coverUrl.value = coverUrl

        }
    }

    fun onClickCancel() {
        AnalyticsHelper.getInstance().logEvent("EVENT_CANCEL_LIST_CREATION")
        _viewState.value = ViewState.Cancelled
    }

    /**
     * Both branches send isPrivate.not() as privateList, the same inversion loadData applies when
     * it fills mutableListPublic.
     */
    fun onClickSaveList(listName: String, listDescription: String, isPrivate: Boolean) {
        // Only an empty name is rejected here, so a name made of spaces goes through.
        if (listName.isEmpty()) {
            // Display the empty name error
            _viewState.value = ViewState.EmptyNameError
        } else {
            AnalyticsHelper.getInstance().logEvent("EVENT_CREATE_LIST")
            viewModelScope.launch {
                if (openMode == OpenMode.INSERT) {
                    postUserList.createList(
                        userId = getLocalUserId.getSessionToken(),
                        listName = listName,
                        listDescription = listDescription,
                        privateList = isPrivate.not(),
                        coverUrl = resourceId
                    ).onStart {
                        _viewState.value = ViewState.Saved
                    }.catch {
                        // A failure whose message contains "Exception Information" is reported as
                        // EmptyNameError; any other failure is reported as Error.
                        if (it.localizedMessage?.contains("Exception Information") == true) {
                            _viewState.value = ViewState.EmptyNameError
                        } else {
                            _viewState.value = ViewState.Error
                        }
                    }.collect {
                        _viewState.value = ViewState.Content(success = true, data = it.toListDetailUi())
                    }

                } else {
                    // The update runs only if loadData set listId; otherwise nothing is emitted
                    // after the analytics event.
                    listId?.let {
                        putUserList.updateList(
                            userId = getLocalUserId.getSessionToken(),
                            listId = it,
                            listName = listName,
                            listDescription = listDescription,
                            selectedCoverIdx = selectedCoverIdx,
                            privateList = isPrivate.not(),
                        ).onStart {
                            _viewState.value = ViewState.Saved
                        }.catch {
                            _viewState.value = ViewState.Error
                        }.collect {
                            val listDetail = it.toListDetailUi()
                            // The response's items are replaced with the held list's items, so the
                            // emitted detail keeps the entries loaded earlier.
                            listDetail.items = userList?.items
                            _viewState.value = ViewState.Content(success = true, data = listDetail)
                        }

                    }
                }
            }

        }
    }

    /**
     * Emits the held items wrapped in SingleUseValue so each click opens the picker once. When the
     * items are null or empty, nothing is emitted.
     */
    fun onClickSelectCover() {
        if (
            userList?.items?.isNullOrEmpty() != true
        ) {
            userList?.items?.let {
                _onClickSelectCover.value = SingleUseValue(it)
            }
        }
    }

}
