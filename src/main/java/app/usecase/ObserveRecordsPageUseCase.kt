/*
 * Forwards page and length to repository.getHolds and returns its Flow of Hold lists without
 * transformation.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Hold

class ObserveRecordsPageUseCase(
    private val repository: ReaderRepository
) {

    fun observeRecordsPage(page: Int, length: Int): Flow<List<Hold>> {
        return repository.getHolds(page, length)
    }
}
