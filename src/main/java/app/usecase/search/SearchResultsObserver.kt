/*
 * Returns a flow of FavoriteRecord lists from the repository: deleteFavoriteRecord when a query is
 * given, or deleteAllFavorites with only the user id when the query is null or omitted.
 */
package app.usecase.search

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.w.FavoriteRecord

/**
 * Use case to observe search results
 */
class SearchResultsObserver(private val repository: AppRepository) {

    fun observeSearchResults(userId: String, query: String? = null): Flow<List<FavoriteRecord>> {
        return if (query != null) repository.deleteFavoriteRecord(userId, query) else repository.deleteAllFavorites(userId)
    }
}
