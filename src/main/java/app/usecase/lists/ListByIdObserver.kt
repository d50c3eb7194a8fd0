package app.usecase.lists

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case to observe list by id
 */
class ListByIdObserver(private val repository: AppRepository) {

    fun observeListById(listId: Int): Flow<UserList> {
        return repository.getList(listId)
    }
}
