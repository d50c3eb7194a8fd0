/*
 * Exposes book detail as a search result stream by id, calling the repository's requestEmptySearch
 * with an empty string.
 */
package app.usecase.book

import app.data.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.search.SearchResult

class BookPagesUseCase(
    private val repository: VelvitroRepository,
) {
    fun observeBookDetail(id: Int): Flow<SearchResult> =
        repository.requestEmptySearch(id, "")
}
