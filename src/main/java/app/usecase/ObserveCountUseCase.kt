/*
 * Exposes repository.getCountUnreadNotifications as a Flow<Int>, passing no arguments and adding
 * no logic.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class ObserveCountUseCase(
    private val repository: ReaderRepository
) {

    fun observeCount(): Flow<Int> {
        return repository.getCountUnreadNotifications()
    }
}
