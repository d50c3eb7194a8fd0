/*
 * Forwards page and length to repository.getVisualizations and returns its Flow of Visualization
 * lists, adding no paging logic.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Visualization

class ObserveTopicsPageUseCase(
    private val repository: ReaderRepository
) {

    fun observeTopicsPage(page: Int, length: Int): Flow<List<Visualization>> {
        return repository.getVisualizations(page, length)
    }
}
