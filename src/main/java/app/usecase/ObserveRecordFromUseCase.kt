/*
 * Passes recordId and from to repository.requestHold and returns the resulting Flow<Hold> with no
 * added logic.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Hold

class ObserveRecordFromUseCase(
    private val repository: ReaderRepository
) {

    fun observeRecordFrom(recordId: String, from: String): Flow<Hold> {
        return repository.requestHold(recordId, from)
    }
}
