/*
 * Passes the page number, page size and list id strings to the repository's getPublicList and
 * returns its PublicListPage flow.
 */
package app.usecase.lists

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.PublicListPage

/**
 * Use case to observe list entries by ids
 */
class ListEntriesByIdsObserver(private val repository: AppRepository) {

    fun observeListEntriesByIds(page: Int, itemsPerPage: Int, listIds: List<String>): Flow<PublicListPage> {
        return repository.getPublicList(page, itemsPerPage, listIds)
    }
}
