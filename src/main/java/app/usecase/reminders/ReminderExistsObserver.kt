package app.usecase.reminders

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to check if a reminder exists
 */
class ReminderExistsObserver(private val repository: AppRepository) {

    fun hasReminder(reminderId: Int): Flow<Boolean> {
        return repository.deleteReminder(reminderId)
    }
}
