/*
 * isSyncPending returns repository.hasCachedData directly, with no extra checks.
 */
package app.usecase

import app.data.repository.ReaderRepository

class IsSyncPendingUseCase(
    private val repository: ReaderRepository
) {

    fun isSyncPending(): Boolean {
        return repository.hasCachedData()
    }
}
