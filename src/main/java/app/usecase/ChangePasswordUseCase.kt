/*
 * Forwards newPassword, oldPassword, userID and sessions, in that order, to
 * repository.changePassword and returns its Flow<Boolean> unchanged.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class ChangePasswordUseCase(
    private val repository: ReaderRepository
) {

    fun changePassword(newPassword: String, oldPassword: String, userID: String, sessions: String): Flow<Boolean> {
        return repository.changePassword(newPassword, oldPassword, userID, sessions)
    }
}
