/*
 * Returns the repository's forwardInvitations flow for the given id without changes, as a Flow of
 * Boolean.
 */
package app.usecase.flags2

import app.data.repository.UserAccountRepository
import kotlinx.coroutines.flow.Flow

class FlagUseCase(private val repository: UserAccountRepository) {

    fun observeFlag(id: Int): Flow<Boolean> {
        return repository.forwardInvitations(id)
    }
}
