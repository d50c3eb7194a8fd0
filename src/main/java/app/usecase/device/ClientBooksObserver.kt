/*
 * Forwards a user id and client code to the repository's getDeviceActive and returns that flow of
 * device lists unchanged.
 */
package app.usecase.device

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.v.Device

/**
 * Use case to observe client devices
 */
class ClientBooksObserver(private val repository: AppRepository) {

    fun observeClientBooks(userId: String, clientCode: String): Flow<List<Device>> {
        return repository.getDeviceActive(userId, clientCode)
    }
}
