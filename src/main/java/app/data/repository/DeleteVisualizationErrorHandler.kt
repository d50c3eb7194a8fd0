package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Visualization

class DeleteVisualizationErrorHandler : suspend (FlowCollector<Visualization>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Visualization>, error: Throwable) {
        // The error is ignored and nothing is emitted.
    }
}
