/*
 * Passes a user id and list id to the repository's followUserList and returns the resulting
 * UserList flow unchanged.
 */
package app.usecase.lists

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case to observe list with details
 */
class ListDetailObserver(private val repository: AppRepository) {

    fun observeListDetail(userId: String, listId: Int): Flow<UserList> {
        return repository.followUserList(userId, listId)
    }
}
