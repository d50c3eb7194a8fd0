package app.usecase.lists

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case to observe each page on lists
 */
class ListPageObserver(private val repository: AppRepository) {

    fun observeListPage(userId: String, page: Int, pageSize: Int): Flow<List<UserList>> {
        return repository.getListPage(userId, page, pageSize)
    }
}
