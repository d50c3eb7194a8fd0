/*
 * Flow body that gets an id from the local source, registers a session using the repeat text split
 * on colons, and emits the id.
 */
package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.ScheduledReminder

class AddReminderCollector(private val reminder: ScheduledReminder, private val repository: ReaderRepository) : suspend (FlowCollector<Int>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Int>) {
        // An empty repeat ends the flow with no value and no calls.
        if (reminder.repeat.isEmpty())
            return
        val id = repository.localDataSource.countItems(reminder)
        repository.systemDataSource.trackSession(
            id,
            reminder.title,
            reminder.date,
            reminder.repeat.split(":")
        )
        collector.emit(id)
    }
}
