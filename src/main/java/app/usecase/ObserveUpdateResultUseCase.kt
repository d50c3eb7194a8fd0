/*
 * Passes angularUpdate to repository.storeSettingsAutoAcceptHolds and returns its Flow<Unit>,
 * which signals progress but carries no value.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class ObserveUpdateResultUseCase(
    private val repository: ReaderRepository
) {

    fun observeUpdateResult(angularUpdate: Boolean): Flow<Unit> {
        return repository.storeSettingsAutoAcceptHolds(angularUpdate)
    }
}
