/*
 * setIntSetting forwards key and value to repository.storeIntSetting synchronously and returns
 * nothing.
 */
package app.usecase

import app.data.repository.ReaderRepository

class SetIntSettingUseCase(
    private val repository: ReaderRepository
) {

    fun setIntSetting(key: String, value: Int) {
        repository.storeIntSetting(key, value)
    }
}
