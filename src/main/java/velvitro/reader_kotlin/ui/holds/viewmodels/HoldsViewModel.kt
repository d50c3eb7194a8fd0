/*
 * Drives the holds screen by publishing one ViewState flow that the UI observes. Adapter callbacks
 * wired in init turn item clicks, removal requests and accept requests into state changes or
 * coroutine work. loadData and checkoutLoan run use-case flows in the scope set up by initScope
 * and switch to Loading when they start. That scope must exist before anything is launched, so
 * init calls initScope before initListeners, and onCleared destroys the scope before the base
 * cleanup runs.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import app.usecase.ObserveBookUseCase
import app.usecase.ObserveRecordDetailUseCase
import app.usecase.ObserveRecordsPageUseCase
import app.holds.adapter.HoldsAdapter
import app.holds.domain.UiHold
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.record.model.network.dto.RecordSource
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader.utils.CustomItemAnimator
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class HoldsViewModel(
        uiDispatcher: CoroutineDispatcher,
        private val getHoldsList: ObserveRecordsPageUseCase,
        internal val cancelHold: ObserveBookUseCase,
        private val postCheckoutLoan: ObserveRecordDetailUseCase
    ) : ScopedViewModel(uiDispatcher) {

    private var lastUserId: String? = null
    /**
     * The adapter is built on first access, which happens inside initListeners, so it is created
     * during construction.
     */
    val adapter: HoldsAdapter by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode(), AdapterInjector(this, null, null))
    private val customAnimator = CustomItemAnimator()
    /**
     * Starts as Loading, so observers see a loading state before any data arrives.
     */
    internal val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)


    init {
        initScope()
        initListeners()
    }


    /**
     * Sends the hold's record id and issue date tagged with the holds-screen source. A failure
     * becomes Content carrying the error message, and each emitted detail sets CheckoutSuccess.
     */
    private fun checkoutLoan(hold: UiHold) = launch {
        postCheckoutLoan
            .observeRecordDetail(hold.recordId, hold.issueDate, RecordSource.USER_HOLDS_SCREEN.value)
            .onStart {  _viewState.value = ViewState.Loading }
            .catch { _viewState.value = ViewState.Content(errorMessage = it.localizedMessage) }
            .onCompletion {  }
            .collect {
                "checkoutLoan Success ${it.recordId}".apply {  }
                _viewState.value = ViewState.CheckoutSuccess
            }
    }


    private fun initListeners() {
        // The adapter's two values are forwarded by position as page and pageSize.
        adapter.onItemMoveListener = { first, second -> loadData(first, second) }
        adapter.onItemClickListener = { _viewState.value = ViewState.Navigation(it!!) }
        // Bulk and single removals open different dialogs, and each logs its own analytics event
        // first.
        adapter.onItemsDeletedListener = { items ->
            AnalyticsHelper.getInstance().logEvent("EVENT_CANCEL_HOLD_FROM_LONG_PRESS")
            _viewState.value = ViewState.DeleteItemsDialog(items)
        }
        adapter.onRemoveClickListener = { uiHold ->
            AnalyticsHelper.getInstance().logEvent("EVENT_CANCEL_HOLD_FROM_ICON")
            _viewState.value = ViewState.DeleteDialog(uiHold)
        }
        // Accepting a hold starts the checkout immediately, without a confirmation dialog.
        adapter.onRenewClickListener = { uiHold ->
            AnalyticsHelper.getInstance().logEvent("EVENT_ACCEPT_HOLD")
            checkoutLoan(uiHold)
        }
    }


    fun getCustomAnimator() = customAnimator
    fun getViewState() = _viewState as StateFlow<ViewState>
    /**
     * A StateFlow replays its current value to new collectors, so resetting to Idle stops a
     * one-shot state such as Navigation from being delivered again.
     */
    fun initUiState() { _viewState.value = ViewState.Idle }


    /**
     * Page defaults to 0. The collector is also given the page number.
     */
    fun loadData(page: Int = 0, pageSize: Int = PaginationRecyclerView.PAGE_SIZE) = launch {
        getHoldsList
            .observeRecordsPage(page, pageSize)
            .onStart { _viewState.value = ViewState.Loading }
            .catch(LoadDataErrorHandler(this@HoldsViewModel))
            .collect(LoadDataCollector(this@HoldsViewModel, page))
    }


    fun notifyCancelHold(item: UiHold) {
        notifyCancelHolds(listOf(item))
        // Set right away without waiting for the launched cancellation, replacing the DeleteDialog
        // state.
        _viewState.value = ViewState.Idle
    }


    fun notifyCancelHolds(items: List<UiHold>) = launch(block = NotifyCancelHoldsCoroutine(items, this))


    fun notifyOnHiddenChanged(visible: Boolean) {
        // true maps to VISIBLE and false to GONE.
        adapter.setCheckVisibility(if (visible) android.view.View.VISIBLE else android.view.View.GONE)
    }


    sealed class ViewState{
        object Idle : ViewState()
        object Loading : ViewState()
        object CheckoutSuccess : ViewState()
        data class Content(val success: Boolean = false,
                           val emptyData: Boolean = false,
                           val errorMessage: String? = null) : ViewState()

        data class Navigation(val uiHold: UiHold) : ViewState()
        data class DeleteDialog(val uiHold: UiHold) : ViewState()
        data class DeleteItemsDialog(val uiHold: List<UiHold>) : ViewState()
    }


    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

}
