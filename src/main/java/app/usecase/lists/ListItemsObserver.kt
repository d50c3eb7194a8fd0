package app.usecase.lists

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case to observe items on each list
 */
class ListItemsObserver(private val repository: AppRepository) {

    fun observeListItems(userId: String, listId: Int): Flow<UserList> {
        return repository.deleteUserList(userId, listId)
    }
}
