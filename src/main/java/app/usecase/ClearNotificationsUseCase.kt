/*
 * clearData calls repository.clearLocalFiles synchronously and returns nothing.
 */
package app.usecase

import app.data.repository.ReaderRepository

class ClearNotificationsUseCase(
    private val repository: ReaderRepository
) {

    fun clearData() {
        repository.clearLocalFiles()
    }
}
