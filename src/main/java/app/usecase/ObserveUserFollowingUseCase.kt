/*
 * observeUserFollowing passes userId to repository.getPatronsAutoAcceptHolds and returns the
 * Flow<Boolean> as it is.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class ObserveUserFollowingUseCase(
    private val repository: ReaderRepository
) {

    fun observeUserFollowing(userId: String): Flow<Boolean> {
        return repository.getPatronsAutoAcceptHolds(userId)
    }
}
