/*
 * Backs a reading-history screen: every outcome reaches the screen through one StateFlow of
 * ViewState, written by adapter callbacks and by flows from the injected use cases. Construction
 * sets up the coroutine scope and then registers the adapter listeners. Those listeners route
 * paging, selection, deletion and per-row button presses back into this class. A button press is
 * dispatched on its status code to a loan checkout, a hold request or an OpenBook state. onCleared
 * tears the scope down before the base cleanup.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatformTools

import app.book.data.ReadingRepository
import app.history.model.UiRecordHistory
import app.history.ui.HistoryAdapter
import app.usecase.GetLibraryInfoUseCase
import app.usecase.ObserveCheckoutUseCase
import app.usecase.ObserveCheckoutsPageUseCase
import app.usecase.ObserveIssueUseCase
import app.usecase.ObserveRecordDetailUseCase
import app.usecase.ObserveRecordFromUseCase
import velvitro.reader.base.view.App
import velvitro.reader.domain.Availability
import velvitro.reader.domain.CustomerType
import velvitro.reader.domain.RecordHistory
import velvitro.reader.record.model.network.dto.RecordSource
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.CustomItemAnimator
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class HistoryViewModel constructor(
    uiDispatcher: CoroutineDispatcher,
    private val getHistoryList: ObserveCheckoutsPageUseCase,
    internal val deleteHistory: ObserveCheckoutUseCase,
    internal val getAvailability: ObserveIssueUseCase,
    private val postCheckoutLoan: ObserveRecordDetailUseCase,
    private val postRequestHold: ObserveRecordFromUseCase,
    private val getConfiguration: GetLibraryInfoUseCase
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        object Failure : ViewState()
        object Empty : ViewState()
        data class OpenBook(val recordId: String) : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

        data class Navigation(val uiRecordHistory: UiRecordHistory) : ViewState()
        data class DeleteDialog(val uiRecordHistory: UiRecordHistory) : ViewState()
        data class DeleteItemsDialog(val uiRecordHistory: List<UiRecordHistory>) : ViewState()
    }

    val customAnimator = CustomItemAnimator()
    /**
     * Starts as Loading, so a collector sees the loading state before the first page arrives; it
     * is internal so the handler objects built with this view model can also write it.
     */
    internal val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)
    val viewState: StateFlow<ViewState>
        get() = _viewState
    /**
     * Resolved on first access through Koin's default lazy mode; initListeners is that first
     * access during construction.
     */
    val adapter: HistoryAdapter by lazy(
        KoinPlatformTools.defaultLazyMode(),
        DependencyResolver(this, null, null)
    )

    /**
     * initScope must run first, because every launch in this class needs the scope it sets up.
     */
    init {
        initScope()
        initListeners()
    }

    private fun initListeners() {
        adapter.apply {
            // The two positions reported by the adapter are passed straight to loadData as skip
            // and limit.
            setOnItemMovedListener { from, to -> loadData(from, to) }
            // The selected item is force-unwrapped, so a null from the adapter throws here.
            setOnItemSelectedListener { _viewState.value = ViewState.Navigation(it!!) }
            setOnItemsDeletedListener {
                AnalyticsHelper.getInstance().logEvent("EVENT_HISTORY_REMOVE_SEVERAL_TITLES")
                _viewState.value = ViewState.DeleteItemsDialog(it)
            }
            setOnPrimaryActionListener {
                AnalyticsHelper.getInstance().logEvent("EVENT_HISTORY_REMOVE_TITLE")
                _viewState.value = ViewState.DeleteDialog(it)
            }
            setOnSecondaryActionListener { onButtonClick(it) }
        }
    }

    /**
     * Deletion is launched asynchronously, so the state is set to Idle before it finishes, and the
     * stored DeleteDialog value no longer remains for later collectors.
     */
    fun notifyDeleteItem(uiRecordHistory: UiRecordHistory) {
        notifyDeleteItems(mutableListOf(uiRecordHistory))
        initUiState()
    }

    fun notifyDeleteItems(items: List<UiRecordHistory>) =
        launch(block = NotifyDeleteItemsCoroutine(items, this))

    internal fun getAvailabilityData(listHistory: List<RecordHistory>) =
        launch(block = AvailabilityDataLoader(listHistory, this))

    /**
     * With the defaults this requests the first page of PAGE_SIZE items; skip is also handed to
     * the collector along with the view model.
     */
    fun loadData(skip: Int = 0, limit: Int = PaginationRecyclerView.PAGE_SIZE) = launch {
        getHistoryList.observeCheckoutsPage(skip, limit)
            .onStart(LoadDataStartHandler(this@HistoryViewModel))
            .catch(LoadDataErrorHandler(this@HistoryViewModel))
            .collect(LoadDataCollector(this@HistoryViewModel, skip))
    }

    /**
     * The flow's onStart switches the screen to Loading before the request is sent, and the
     * history screen is tagged as the record source.
     */
    private fun checkoutLoan(recordId: String, issueDate: String) = launch {
        postCheckoutLoan.observeRecordDetail(
            recordId,
            issueDate,
            RecordSource.USER_HISTORY_SCREEN.value
        )
            .onStart { _viewState.value = ViewState.Loading }
            .catch(CheckoutLoanErrorHandler(this@HistoryViewModel))
            .onCompletion(CheckoutLoanFinallyHandler())
            .collect(CheckoutLoanCollector(this@HistoryViewModel))
    }

    private fun requestHold(recordId: String) = launch {
        postRequestHold.observeRecordFrom(recordId, RecordSource.USER_HISTORY_SCREEN.value)
            .onStart(RequestHoldLoadingCollector(this@HistoryViewModel))
            .catch(RequestHoldErrorHandler(this@HistoryViewModel))
            .onCompletion(RequestHoldCompletionHandler())
            .collect(RequestHoldResultCollector(this@HistoryViewModel))
    }

    /**
     * The when has no else branch, so a status code outside these four does nothing. ALREADY_HOLD
     * sends the same hold request as HOLD but logs no analytics event.
     */
    private fun onButtonClick(uiRecordHistory: UiRecordHistory) {
        when (uiRecordHistory.statusButton) {
            ButtonView.ButtonType.LOAN_NOT_STYLE.value -> {
                AnalyticsHelper.getInstance().logEvent("EVENT_HISTORY_BORROW")
                checkoutLoan(uiRecordHistory.recordId, uiRecordHistory.issueDate)
            }
            ButtonView.ButtonType.HOLD.value -> {
                AnalyticsHelper.getInstance().logEvent("EVENT_HISTORY_HOLD")
                requestHold(uiRecordHistory.recordId)
            }
            ButtonView.ButtonType.ALREADY_HOLD.value -> {
                requestHold(uiRecordHistory.recordId)
            }
            ButtonView.ButtonType.ONLOAN.value -> {
                _viewState.value = ViewState.OpenBook(uiRecordHistory.recordId)
            }
        }
    }

    /**
     * Checks run in priority order: a locally stored book wins over a stored hold, and both win
     * over the availability data.
     */
    fun getStatusButton(availability: Availability, history: RecordHistory): Int {

        // Record id, followed by "_<issueDate>" when an issue date is present
        val recordKey = "${history.recordId}${
            if (history.issueDate.isNullOrEmpty()) "" else "_${history.issueDate}"
        }"

        // For example, recordId "42" with issueDate "7" is looked up as "42_7", while a null or
        // empty issue date gives "42". A record with no formats is offered as a loan even with
        // zero copies. A record that has formats and zero available copies falls through to HOLD.
        return when {
            ReadingRepository().findBookByName(recordKey) != null -> ButtonView.ButtonType.ONLOAN.value
            App.getDatabase().holdDao().getHold(recordKey) != null -> ButtonView.ButtonType.ALREADY_HOLD.value
            availability.formats.isEmpty() -> ButtonView.ButtonType.LOAN_NOT_STYLE.value
            availability.availableCopies > 0 -> ButtonView.ButtonType.LOAN_NOT_STYLE.value
            else -> ButtonView.ButtonType.HOLD.value
        }
    }

    fun initUiState() {
        _viewState.value = ViewState.Idle
    }

    /**
     * Returns false when the library info is null, because the safe call then compares null with
     * CORPORATE.
     */
    fun isCorporate(): Boolean =
        (getConfiguration.getLibraryInfo()?.customerType == CustomerType.CORPORATE)

    fun notifyOnHiddenChanged(hidden: Boolean) {
        adapter.onHiddenChanged(hidden)
    }

    /**
     * The scope is destroyed before super.onCleared, which stops the coroutines this class
     * launched.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

}
