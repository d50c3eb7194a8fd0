/*
 * Passes a user id to the repository's unFollowAllAuthors and returns its flow of FollowedAuthor
 * lists unchanged.
 */
package app.usecase.userbooks

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.u.FollowedAuthor

/**
 * Use case to observe user history
 */
class UserHistoryObserver(private val repository: AppRepository) {

    fun observeUserHistory(userId: String): Flow<List<FollowedAuthor>> {
        return repository.unFollowAllAuthors(userId)
    }
}
