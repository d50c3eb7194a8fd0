/*
 * observeUserBlocked passes userId to repository.getPatronsShowRecommendation and returns that
 * Flow<Boolean> unchanged.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class ObserveUserBlockedUseCase(
    private val repository: ReaderRepository
) {

    fun observeUserBlocked(userId: String): Flow<Boolean> {
        return repository.getPatronsShowRecommendation(userId)
    }
}
