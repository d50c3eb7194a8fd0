/*
 * Passes the ID list to repository.deleteNotifications and returns its Flow<List<String>>. An
 * empty list is forwarded unchecked.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class ObserveNotificationIdsUseCase(
    private val repository: ReaderRepository
) {

    fun observeNotificationIds(notificationIDs: List<String>): Flow<List<String>> {
        return repository.deleteNotifications(notificationIDs)
    }
}
