/*
 * Loads purchase suggestions filtered by request status and reports each step to the screen as a
 * ViewState wrapped in SingleUseValue, published through a StateFlow. loadData checks
 * connectivity, collects the filtered items for the session token, emits a Content state and hands
 * the mapped items to the adapter. A click on an adapter item emits DeleteDialog. notifyDeleteItem
 * then deletes that item and reloads with the current filter. init calls initScope before anything
 * is launched, and onCleared calls destroyScope before super.
 */
package velvitro.reader_kotlin.ui.melleRix.viewmodels

import android.view.View
import app.mapper.toCourseEntity
import app.cyravel.model.UiPurchaseSuggestion
import app.ui.binding.SingleUseValue
import app.usecase.GetLibraryInfoUseCase
import app.usecase.GetSessionTokenUseCase
import app.usecase.items.FilteredItemsObserver
import app.usecase.items.UserItemObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.RequestStatus
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import purchase.suggestions.adapter.MelleRixAdapter

class MelleRixViewModel(
        uiDispatcher: CoroutineDispatcher,
        private val getPurchasesSuggestions: FilteredItemsObserver,
        private val getLocalUserId: GetSessionTokenUseCase,
        private val deletePurchaseSuggestion: UserItemObserver,
        private val getConfiguration: GetLibraryInfoUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts at ReadyState and is replaced whole on every change. It is internal, so other code in
     * the module can also write it.
     */
    internal val _viewState = MutableStateFlow<SingleUseValue<ViewState>>(SingleUseValue(ViewState.ReadyState))

    val adapter: MelleRixAdapter by inject()
    /**
     * loadData keeps the caller's map itself, not a copy. Later changes the caller makes to that
     * map therefore affect the next reload.
     */
    private var suggestFilterStatus = hashMapOf<RequestStatus, Boolean>()

    init {
        initScope()
        initListeners()
        // initListeners resolves the injected adapter here. Clicks emit DeleteDialog from
        // construction onward.
        initFilter()
    }

    /**
     * All three statuses start enabled, so a first loadData() with no argument requests every
     * status.
     */
    private fun initFilter() {
        suggestFilterStatus[RequestStatus.WAITING] = true
        suggestFilterStatus[RequestStatus.BOUGHT] = true
        suggestFilterStatus[RequestStatus.REFUSED] = true
    }

    private fun initListeners() {
        adapter.onItemClickListener = {
            _viewState.value = SingleUseValue(ViewState.DeleteDialog(it))
        }
    }

    /**
     * The state is set before the adapter items change. An empty list gives Content(success =
     * true, emptyData = true).
     */
    private fun handleCollect(it: List<PurchaseSuggestion>) {
        _viewState.value = SingleUseValue(ViewState.Content(success = true, emptyData = it.isEmpty()))
        adapter.setItems(it.map { it.toCourseEntity() })
    }

    /**
     * A status missing from the map reads as false. After loadData(hashMapOf(WAITING to true)),
     * BOUGHT returns false.
     */
    fun getLastStatus(statusSuggest: RequestStatus): Boolean {
        return suggestFilterStatus.get(statusSuggest) ?: false
    }

    fun getViewState(): StateFlow<SingleUseValue<ViewState>> = _viewState

    fun initUiState() {
        _viewState.value = SingleUseValue(ViewState.IdleState)
    }

    /**
     * Passing null keeps the previous filter. When offline, no request is made and only
     * OfflineState is emitted.
     */
    fun loadData(statusFlag: HashMap<RequestStatus, Boolean>? = null) = launch {
        statusFlag?.let { suggestFilterStatus = it }
        if (isConnectionAvailable()) {
            getPurchasesSuggestions.observeFilteredItems(getLocalUserId.getSessionToken(), suggestFilterStatus)
                .onStart { _viewState.value = SingleUseValue(ViewState.ReadyState) }
                .catch { _viewState.value = SingleUseValue(ViewState.Content(success = false, emptyData = true, errorMessage = it.localizedMessage)) }
                .collect { handleCollect(it) }
        } else {
            _viewState.value = SingleUseValue(ViewState.OfflineState)
        }
    }

    /**
     * Each value the delete flow emits triggers a full reload with the current filter. On error,
     * emptyData reflects whether the adapter still holds items.
     */
    fun notifyDeleteItem(uiPurchaseSuggestion: UiPurchaseSuggestion) = launch {
        deletePurchaseSuggestion.observeUserItem(getLocalUserId.getSessionToken(), uiPurchaseSuggestion.id)
            .onStart {
                _viewState.value = SingleUseValue(ViewState.ReadyState)
            }
                .catch { "Error delete purchase Suggestion" + it // message is built but not written anywhere
                    _viewState.value = SingleUseValue(ViewState.Content(success = false, emptyData = adapter.itemCount == 0, errorMessage = it.localizedMessage)) }
                .collect { loadData() }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * IdleState is only set by initUiState.
     */
    sealed class ViewState {
        object IdleState : ViewState()
        object ReadyState : ViewState()
        object OfflineState : ViewState()
        object AddOfflineState : ViewState()
        object AddSuggestionState : ViewState()
        data class DeleteDialog(val uiPurchaseSuggestion: UiPurchaseSuggestion) : ViewState()
        data class Content(val success: Boolean = false, val emptyData: Boolean = false, val errorMessage: String? = null) : ViewState()
    }

    fun onClickAddSuggestion(view: View) {
        // Connectivity picks AddSuggestionState or AddOfflineState. The return keeps the offline
        // state from overwriting the online one.
        if (isConnectionAvailable()) {
            _viewState.value = SingleUseValue(ViewState.AddSuggestionState)
            return
        }
        _viewState.value = SingleUseValue(ViewState.AddOfflineState)
    }
}
