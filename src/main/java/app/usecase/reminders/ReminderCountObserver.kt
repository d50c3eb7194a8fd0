package app.usecase.reminders

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ScheduledReminder

/**
 * Use case to observe each counter from reminders
 */
class ReminderCountObserver(private val repository: AppRepository) {

    fun countReminders(reminder: ScheduledReminder): Flow<Int> {
        return repository.saveReminder(reminder)
    }
}
