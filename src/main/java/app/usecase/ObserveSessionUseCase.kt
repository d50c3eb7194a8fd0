/*
 * observeSession passes its Boolean to repository.setPatronsAutoAcceptHolds and returns that
 * Flow<Boolean> unchanged.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class ObserveSessionUseCase(
    private val repository: ReaderRepository
) {

    fun observeSession(following: Boolean): Flow<Boolean> {
        return repository.setPatronsAutoAcceptHolds(following)
    }
}
