/*
 * Hands the notifications list to repository.postNotificationsRead and returns its Flow<Boolean>
 * unchanged. No filtering or empty-list check happens here.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Notification

class ObserveNotificationsSavedUseCase(
    private val repository: ReaderRepository
) {

    fun observeNotificationsSaved(notifications: List<Notification>): Flow<Boolean> {
        return repository.postNotificationsRead(notifications)
    }
}
