package app.usecase.userbooks

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.u.FollowedAuthor

/**
 * Use case to observe user books with Ids
 */
class UserBooksByIdsObserver(private val repository: AppRepository) {

    fun observeUserBooksByIds(userId: String, ids: List<String>): Flow<List<FollowedAuthor>> {
        return repository.unFollowAuthor(userId, ids)
    }
}
