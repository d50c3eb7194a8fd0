package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.ScheduledReminder

class GetAllReminderErrorHandler : suspend (FlowCollector<List<ScheduledReminder>>, Throwable) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<List<ScheduledReminder>>,
        error: Throwable
    ) {
        // The error is ignored and nothing is emitted.
    }
}
