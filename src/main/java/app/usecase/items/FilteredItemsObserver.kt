/*
 * Forwards a user id and an optional filter map to the repository's getMelleRix and returns its
 * flow of purchase suggestion lists.
 */
package app.usecase.items

import app.data.repository.AppRepository
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.RequestStatus

/**
 * Use case to observe filtered items
 */
class FilteredItemsObserver(private val repository: AppRepository) {

    /**
     * A null filters map is passed on as is.
     */
    fun observeFilteredItems(userId: String, filters: HashMap<RequestStatus, Boolean>?): Flow<List<PurchaseSuggestion>> {
        return repository.getMelleRix(userId, filters)
    }
}
