/*
 * Forwards following and userID, in that order, to repository.postTermsAccepted and returns its
 * Flow<Boolean> unchanged.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class ObserveUserStatusUseCase(
    private val repository: ReaderRepository
) {

    fun observeUserStatus(following: Boolean, userID: String): Flow<Boolean> {
        return repository.postTermsAccepted(following, userID)
    }
}
