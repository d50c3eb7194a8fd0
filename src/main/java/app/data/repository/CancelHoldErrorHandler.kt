package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Hold

class CancelHoldErrorHandler : suspend (FlowCollector<Hold>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Hold>, error: Throwable) {
        // The error is ignored and nothing is emitted.
    }
}
