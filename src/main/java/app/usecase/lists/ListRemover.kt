/*
 * Unfollows a user list by forwarding both ids to the shared repository unchanged.
 */
package app.usecase.lists

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case to remove a user list
 */
class ListRemover(private val repository: AppRepository) {

    fun removeList(userId: String, listId: Int): Flow<UserList> {
        // Returns the repository's flow as is.
        return repository.unfollowUserList(userId, listId)
    }
}
