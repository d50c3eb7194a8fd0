/*
 * setSyncEnabled forwards enabled to repository.setBooleanFlag and returns nothing.
 */
package app.usecase

import app.data.repository.ReaderRepository

class SetSyncEnabledUseCase(
    private val repository: ReaderRepository
) {

    fun setSyncEnabled(enabled: Boolean) {
        repository.setBooleanFlag(enabled)
    }
}
