/*
 * Returns repository.getClientLibrary as a Flow<ClientLibrary>. It takes no arguments and adds no
 * transformation.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ClientLibrary

class ObserveClientLibraryUseCase(
    private val repository: ReaderRepository
) {

    fun observeClientLibrary(): Flow<ClientLibrary> {
        return repository.getClientLibrary()
    }
}
