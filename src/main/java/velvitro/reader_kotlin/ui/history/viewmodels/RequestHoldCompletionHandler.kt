/*
 * Serves as a completion callback for a Hold flow that does nothing, whether the flow ends
 * normally or with an error.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Hold

internal class RequestHoldCompletionHandler : suspend (FlowCollector<Hold>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Hold>,
        error: Throwable?
    ) {
        // Nothing to do when the request completes
    }
}
