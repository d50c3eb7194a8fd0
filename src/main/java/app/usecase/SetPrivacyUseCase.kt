/*
 * setPrivacy forwards data to repository.storeBooleanSetting and returns nothing.
 */
package app.usecase

import app.data.repository.ReaderRepository

class SetPrivacyUseCase(
    private val repository: ReaderRepository
) {

    fun setPrivacy(data: Boolean) {
        repository.storeBooleanSetting(data)
    }
}
