/*
 * Handles a failed hold request by replacing the history view state with Content carrying the
 * error's localized message, which may be null.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Hold

internal class RequestHoldErrorHandler(
    private val viewModel: HistoryViewModel
) : suspend (FlowCollector<Hold>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Hold>,
        error: Throwable
    ) {
        // The first two state flags keep their default values
        viewModel._viewState.value = HistoryViewModel.ViewState.Content(
            errorMessage = error.localizedMessage
        )
    }
}
