/*
 * observeSyncFlag passes flag to repository.postPatronsShowRecommendations and returns the
 * Flow<Boolean> as it is.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class ObserveSyncFlagUseCase(
    private val repository: ReaderRepository
) {

    fun observeSyncFlag(flag: Boolean): Flow<Boolean> {
        return repository.postPatronsShowRecommendations(flag)
    }
}
