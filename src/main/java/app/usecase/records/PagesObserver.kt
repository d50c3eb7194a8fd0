/*
 * Passes a user id, page number and page size to the repository's deleteRecordToList and returns
 * its UserListItem flow unchanged.
 */
package app.usecase.records

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserListItem

/**
 * Use case to observe pages
 */
class PagesObserver(private val repository: AppRepository) {

    fun observePages(userId: String, page: Int, pageSize: Int): Flow<UserListItem> {
        return repository.deleteRecordToList(userId, page, pageSize)
    }
}
