/*
 * observeBook hands the id to repository.cancelHold and returns that Flow<Hold> with no mapping or
 * error handling.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Hold

class ObserveBookUseCase(
    private val repository: ReaderRepository
) {

    fun observeBook(
        id: String,
    ): Flow<Hold> {
        return repository.cancelHold(id)
    }
}
