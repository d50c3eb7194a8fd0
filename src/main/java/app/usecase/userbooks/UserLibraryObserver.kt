/*
 * Passes a user id to the repository's getFollowedAuthors and returns its flow of FollowedAuthor
 * lists unchanged.
 */
package app.usecase.userbooks

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.u.FollowedAuthor

/**
 * Use case to observe user books
 */
class UserLibraryObserver(private val repository: AppRepository) {

    fun observeUserBooks(userId: String): Flow<List<FollowedAuthor>> {
        return repository.getFollowedAuthors(userId)
    }
}
