/*
 * Passes id and type, in that order, to repository.deleteVisualization and returns its
 * Flow<Visualization> with no extra handling.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Visualization

class ObserveTypedItemUseCase(
    private val repository: ReaderRepository
) {

    fun observeTypedItem(
        id: String,
        type: String
    ): Flow<Visualization> {
        return repository.deleteVisualization(id, type)
    }
}
