/*
 * Flow error handler that discards the error and emits a single false in its place.
 */
package app.data.repository

import kotlinx.coroutines.flow.FlowCollector

class PostTermsAcceptedErrorHandler : suspend (FlowCollector<Boolean>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        collector.emit(false)
    }

}
