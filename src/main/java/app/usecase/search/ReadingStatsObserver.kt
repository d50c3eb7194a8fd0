/*
 * Passes a user id, page number and page size to the repository's getFavorites and returns its
 * FavoriteInfo flow unchanged.
 */
package app.usecase.search

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.w.FavoriteInfo

/**
 * Use case to observe user reading stats
 */
class ReadingStatsObserver(private val repository: AppRepository) {

    fun observeReadingStats(userId: String, page: Int, pageSize: Int): Flow<FavoriteInfo> {
        return repository.getFavorites(userId, page, pageSize)
    }
}
