/*
 * Returns repository.getIntForKey for the key, adding no default or validation.
 */
package app.usecase

import app.data.repository.ReaderRepository

class GetIntSettingUseCase(
    private val repository: ReaderRepository
) {

    fun getIntSetting(key: String): Int {
        return repository.getIntForKey(key)
    }
}
