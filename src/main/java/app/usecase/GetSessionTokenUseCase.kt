/*
 * getSessionToken returns whatever repository.getUserId yields, as a non-null String.
 */
package app.usecase

import app.data.repository.ReaderRepository

class GetSessionTokenUseCase(
    private val repository: ReaderRepository
) {

    fun getSessionToken(): String {
        return repository.getUserId()
    }
}
