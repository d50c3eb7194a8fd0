/*
 * Takes no input and returns the repository's getAllReminder flow of ScheduledReminder lists,
 * adding no logic of its own.
 */
package app.usecase.reminders

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ScheduledReminder

/**
 * Use case to observe every reminder
 */
class AllRemindersObserver(private val repository: AppRepository) {

    fun observeAllReminders(): Flow<List<ScheduledReminder>> {
        return repository.getAllReminder()
    }
}
