package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.RecordHistory

/**
 * Handles the start phase of delete history item operation
 */
internal class DeleteItemsStartHandler(
    private val viewModel: HistoryViewModel
) : suspend (FlowCollector<RecordHistory>) -> Unit {
    override suspend operator fun invoke(flowCollector: FlowCollector<RecordHistory>) {
        // Set loading state
        viewModel._viewState.value = HistoryViewModel.ViewState.Loading
    }
}
