/*
 * Hands the user id, list id, name, description, cover index and privacy flag to the repository's
 * putUserList in that order and returns its UserList flow.
 */
package app.usecase.lists

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case to update a user list
 */
class ListUpdater(private val repository: AppRepository) {

    fun updateList(
        userId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): Flow<UserList> {
        return repository.putUserList(userId, listId, listName, listDescription, selectedCoverIdx, privateList)
    }
}
