package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.CheckoutLoan

/**
 * Handles collection logic for checkout loan results
 */
class CheckoutLoanCollector(
    private val viewModel: HistoryViewModel
) : FlowCollector<CheckoutLoan> {

    /**
     * Called for each emitted value from the flow.
     */
    override suspend fun emit(value: CheckoutLoan) {
        // Handle successful checkout
        "checkoutLoan Success ${value.id}"

        viewModel._viewState.value = HistoryViewModel.ViewState.Empty
    }
}
