/*
 * Drives the visualizations screen through one StateFlow of ViewState that the UI observes.
 * Adapter callbacks push navigation and delete-dialog states. loadData collects a page from the
 * topics use case into the adapter and emits Loading, then Content. Deletes run as coroutines in
 * the scope, and the UI calls initUiState to reset after handling a one-shot state.
 */
package velvitro.reader_kotlin.ui.visualizations.viewmodels

import app.usecase.ObserveTopicsPageUseCase
import app.usecase.ObserveTypedItemUseCase
import app.visualizations.ui.VisualizationsAdapter
import velvitro.reader_kotlin.ui.visualizations.model.UiVisualization
import app.mapper.toSubjectUi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import org.koin.mp.KoinPlatformTools
import velvitro.reader.utils.CustomItemAnimator
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class VisualizationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getVisualizationsList: ObserveTopicsPageUseCase,
    internal val deleteVisualization: ObserveTypedItemUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Resolved lazily through Koin with ScopeResolver; initListeners in init forces its creation.
     */
    val adapter: VisualizationsAdapter by lazy(KoinPlatformTools.defaultLazyMode(), ScopeResolver(this, null, null))
    val customAnimator = CustomItemAnimator()
    /**
     * Internal so that helper classes in this package, such as NotifyDeleteOnCompletion, can write
     * it.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)

    /**
     * initScope must come first, because the moved listener calls loadData, which launches in that
     * scope.
     */
    init {
        initScope()
        initListeners()
    }

    private fun initListeners() {
        // The adapter asks for the next page itself, passing its offset and limit straight into
        // loadData.
        adapter.setOnItemMovedListener { offset, limit -> loadData(offset, limit) }
        // The adapter may pass null here, and then the !! throws.
        adapter.setOnItemClickListener { _viewState.value = ViewState.Navigation(it!!) }
        adapter.setOnItemsDeletedListener { _viewState.value = ViewState.DeleteItemsDialog(it) }
        adapter.setOnItemLongClickListener { _viewState.value = ViewState.DeleteDialog(it) }
    }

    val viewState: StateFlow<ViewState> get() = _viewState

    fun initUiState() {
        _viewState.value = ViewState.Reset
    }

    /**
     * Defaults fetch the first page. replaceItems writes each emission at listOffset. For example,
     * an empty first page gives Content(success = true, emptyData = true). A thrown error gives
     * Content with success left false and the message set.
     */
    fun loadData(listOffset: Int = 0, listLimit: Int = PaginationRecyclerView.PAGE_LIMIT): Job =
        launch {
            getVisualizationsList.observeTopicsPage(listOffset, listLimit)
                .onStart { _viewState.value = ViewState.Loading }
                .catch { ex ->
                    _viewState.value = ViewState.Content(errorMessage = ex.localizedMessage)
                }
                .collect { data ->
                    adapter.replaceItems(listOffset, data.map { it.toSubjectUi() })
                    _viewState.value =
                        ViewState.Content(success = true, emptyData = adapter.itemCount == 0)
                }
        }

    /**
     * Setting Reset clears the DeleteDialog state, since a StateFlow replays its latest value to
     * new collectors.
     */
    fun notifyDeleteItem(uiVisualization: UiVisualization) {
        notifyDeleteItems(listOf(uiVisualization))
        _viewState.value = ViewState.Reset
    }

    fun notifyDeleteItems(items: List<UiVisualization>): Job =
        launch(block = NotifyDeleteItemsCoroutine(items, this))

    fun notifyOnHiddenChanged(hidden: Boolean) {
        adapter.onHiddenChanged(hidden)
    }

    /**
     * destroyScope runs before super.onCleared, so jobs launched here are torn down with the
     * model.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    sealed class ViewState {
        object Reset : ViewState()
        object Loading : ViewState()
        /**
         * Every field has a default, so a Content that carries only errorMessage reads as a
         * failure.
         */
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

        data class Navigation(val uiVisualization: UiVisualization) : ViewState()
        data class DeleteDialog(val uiVisualization: UiVisualization) : ViewState()
        data class DeleteItemsDialog(val uiVisualization: List<UiVisualization>) : ViewState()
    }
}
