package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Availability

class GetAvailabilityErrorHandler : suspend (FlowCollector<Availability>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Availability>, error: Throwable) {
        // The error is ignored and nothing is emitted.
    }
}
