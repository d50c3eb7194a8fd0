/*
 * Collects each Hold emitted by a hold request and, for every one, sets the history view state to
 * Failure.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Hold

class RequestHoldResultCollector(
    private val viewModel: HistoryViewModel
) : FlowCollector<Hold> {
    override suspend fun emit(value: Hold) {
        "requestHold Success ${value.recordId}"
        viewModel._viewState.value = HistoryViewModel.ViewState.Failure
    }
}
