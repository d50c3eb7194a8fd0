/*
 * Forwards page and length to repository.getNotificationList and returns the Flow of Notification
 * lists it gives, unchanged.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Notification

class ObserveItemsPageUseCase(
    private val repository: ReaderRepository
) {

    fun observeItemsPage(page: Int, length: Int): Flow<List<Notification>> {
        return repository.getNotificationList(page, length)
    }
}
