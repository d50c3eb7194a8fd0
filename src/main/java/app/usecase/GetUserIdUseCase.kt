/*
 * getUserId returns repository.getStoredValue as a non-null String and adds nothing.
 */
package app.usecase

import app.data.repository.ReaderRepository

class GetUserIdUseCase(
    private val repository: ReaderRepository
) {

    fun getUserId(): String {
        return repository.getStoredValue()
    }
}
