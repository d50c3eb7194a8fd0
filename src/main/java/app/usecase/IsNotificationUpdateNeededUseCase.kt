/*
 * Passes the given string to repository.hasLastNotificationUpdateApp and returns that Boolean,
 * while SetSessionValueUseCase writes through setLastNotificationUpdateApp.
 */
package app.usecase

import app.data.repository.ReaderRepository

class IsNotificationUpdateNeededUseCase(
    private val repository: ReaderRepository
) {

    fun isNotificationUpdateNeeded(lastNotificationUpdateApp: String): Boolean {
        return repository.hasLastNotificationUpdateApp(lastNotificationUpdateApp)
    }
}
