package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.RecordHistory

/**
 * Handles errors during history data loading
 */
internal class LoadDataErrorHandler(
    private val viewModel: HistoryViewModel
) : suspend (FlowCollector<List<RecordHistory>>, Throwable) -> Unit {
    override suspend operator fun invoke(flowCollector: FlowCollector<List<RecordHistory>>, throwable: Throwable) {
        // Update view state to show error
        viewModel._viewState.value = HistoryViewModel.ViewState.Content(
            errorMessage = throwable.localizedMessage
        )
    }
}
