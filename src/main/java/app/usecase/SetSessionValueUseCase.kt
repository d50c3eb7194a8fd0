/*
 * setSessionValue passes value to repository.setLastNotificationUpdateApp synchronously and
 * returns nothing.
 */
package app.usecase

import app.data.repository.ReaderRepository

class SetSessionValueUseCase(
    private val repository: ReaderRepository
) {

    fun setSessionValue(value: String) {
        repository.setLastNotificationUpdateApp(value)
    }
}
