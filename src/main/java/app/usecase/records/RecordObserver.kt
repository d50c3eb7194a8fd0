/*
 * Passes a user id, list id and record id to the repository's postRecordToList and returns its
 * UserListItem flow unchanged.
 */
package app.usecase.records

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserListItem

/**
 * Use case to observe record
 */
class RecordObserver(private val repository: AppRepository) {

    fun observeRecord(userId: String, listId: Int, recordId: String): Flow<UserListItem> {
        return repository.postRecordToList(userId, listId, recordId)
    }
}
