package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.CheckoutLoan

/**
 * Handles errors for checkout loan operations
 */
internal class CheckoutLoanErrorHandler(
    private val viewModel: HistoryViewModel
) : suspend (FlowCollector<CheckoutLoan>, Throwable) -> Unit {
    override suspend operator fun invoke(flowCollector: FlowCollector<CheckoutLoan>, throwable: Throwable) {
        // Update view state to show error
        viewModel._viewState.value = HistoryViewModel.ViewState.Content(
            errorMessage = throwable.localizedMessage
        )
    }
}
