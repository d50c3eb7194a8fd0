/*
 * Fetches one page of a user's followed lists by forwarding to the shared repository.
 */
package app.usecase.lists

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case to observe list with items page
 */
class ListItemsPageObserver(private val repository: AppRepository) {

    fun observeListItemsPage(userId: String, page: Int, pageSize: Int): Flow<List<UserList>> {
        // The page and pageSize values reach the repository unchanged, with no checks here.
        return repository.getFollowedUserLists(userId, page, pageSize)
    }
}
