/*
 * Hands a user id, list name, description, privacy flag and optional cover URL to the repository's
 * postUserList and returns its UserList flow.
 */
package app.usecase.lists

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case to create a user list
 */
class ListCreator(private val repository: AppRepository) {

    fun createList(
        userId: String,
        listName: String,
        listDescription: String,
        privateList: Boolean,
        coverUrl: String?
    ): Flow<UserList> {
        return repository.postUserList(userId, listName, listDescription, privateList, coverUrl)
    }
}
