package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.RecordHistory

/**
 * Handles errors during history item deletion
 */
internal class DeleteItemsErrorHandler(
    private val viewModel: HistoryViewModel
) : suspend (FlowCollector<RecordHistory>, Throwable) -> Unit {
    override suspend operator fun invoke(flowCollector: FlowCollector<RecordHistory>, throwable: Throwable) {
        // Show content state; the error itself is not reported
        viewModel._viewState.value = HistoryViewModel.ViewState.Content(
            success = true,
            emptyData = viewModel.adapter.getItemCount() == 0
        )
    }
}
