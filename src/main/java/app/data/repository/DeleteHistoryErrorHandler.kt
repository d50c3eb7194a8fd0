package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.RecordHistory

class DeleteHistoryErrorHandler : suspend (FlowCollector<RecordHistory>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<RecordHistory>, error: Throwable) {
        // The error is ignored and nothing is emitted.
    }
}
