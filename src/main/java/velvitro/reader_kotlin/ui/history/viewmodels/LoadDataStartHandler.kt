package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.RecordHistory

/**
 * Handles the onStart phase of loading history data
 */
internal class LoadDataStartHandler(
    private val viewModel: HistoryViewModel
) : suspend (FlowCollector<List<RecordHistory>>) -> Unit {
    override suspend operator fun invoke(flowCollector: FlowCollector<List<RecordHistory>>) {
        // Set loading state
        viewModel._viewState.value = HistoryViewModel.ViewState.Loading
    }
}
