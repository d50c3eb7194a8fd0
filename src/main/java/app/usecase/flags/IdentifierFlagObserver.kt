package app.usecase.flags

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to check if user is identified
 */
class IdentifierFlagObserver(private val repository: AppRepository) {

    fun observeIdentifierFlag(identifier: String): Flow<Boolean> {
        return repository.sendRecoverPass(identifier)
    }
}
