/*
 * observeFlag passes darkMode to repository.storeSettingsMode and returns that Flow<Boolean> as it
 * is.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class ObserveFlagUseCase(
    private val repository: ReaderRepository
) {

    fun observeFlag(darkMode: Boolean): Flow<Boolean> {
        return repository.storeSettingsMode(darkMode)
    }
}
