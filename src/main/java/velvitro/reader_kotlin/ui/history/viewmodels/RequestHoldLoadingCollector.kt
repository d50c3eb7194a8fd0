/*
 * Sets the history view state to Loading when a hold request flow starts, before any Hold is
 * emitted.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Hold

internal class RequestHoldLoadingCollector(
    private val viewModel: HistoryViewModel
) : suspend (FlowCollector<Hold>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Hold>) {
        viewModel._viewState.value = HistoryViewModel.ViewState.Loading
    }
}
