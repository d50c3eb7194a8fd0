/*
 * Completion callback for a CheckoutLoan flow that does nothing, whether the flow ended normally
 * or with a throwable.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.CheckoutLoan

/**
 * No-op handler for the checkout loan flow
 */
internal class CheckoutLoanFinallyHandler : suspend (FlowCollector<CheckoutLoan>, Throwable?) -> Unit {
    override suspend operator fun invoke(flowCollector: FlowCollector<CheckoutLoan>, throwable: Throwable?) {
    }
}
