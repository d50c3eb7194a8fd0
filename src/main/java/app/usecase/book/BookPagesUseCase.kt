package app.usecase.book

import app.data.repository.VelvitroRepository
import kotlinx.coroutines.m2.b
import velvitro.reader.domain.search.SearchResult

class BookPagesUseCase(
    private val repository: VelvitroRepository,
) {
    fun observeBookDetail(id: Int): b<SearchResult> =
        repository.requestEmptySearch(id, "")
}
