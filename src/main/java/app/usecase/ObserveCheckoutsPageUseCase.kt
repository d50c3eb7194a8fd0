/*
 * Forwards page and length, in that order, to repository.getHistoryList and returns its Flow of
 * RecordHistory lists unchanged.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.RecordHistory

class ObserveCheckoutsPageUseCase(
    private val repository: ReaderRepository
) {

    fun observeCheckoutsPage(page: Int, length: Int): Flow<List<RecordHistory>> {
        return repository.getHistoryList(page, length)
    }
}
