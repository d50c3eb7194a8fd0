/*
 * Hands a ScheduledReminder to the repository's updateReminder and returns the flow it produces,
 * with no processing of its own.
 */
package app.usecase.reminders

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ScheduledReminder

/**
 * Use case to save reminders
 */
class ReminderSaver(private val repository: AppRepository) {

    fun saveReminder(reminder: ScheduledReminder): Flow<ScheduledReminder> {
        return repository.updateReminder(reminder)
    }
}
