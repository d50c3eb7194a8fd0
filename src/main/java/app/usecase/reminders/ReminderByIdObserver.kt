/*
 * Passes a reminder id to the repository's getReminderById and returns its flow of one
 * ScheduledReminder, without further processing.
 */
package app.usecase.reminders

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ScheduledReminder

/**
 * Use case to observe reminder by id
 */
class ReminderByIdObserver(private val repository: AppRepository) {

    fun observeReminderById(reminderId: Int): Flow<ScheduledReminder> {
        return repository.getReminderById(reminderId)
    }
}
