/*
 * Passes a user id and item id to the repository's deletePurchaseSuggestion and returns its flow
 * of a single PurchaseSuggestion.
 */
package app.usecase.items

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.PurchaseSuggestion

/**
 * Use case to observe user items
 */
class UserItemObserver(private val repository: AppRepository) {

    fun observeUserItem(userId: String, itemId: Int): Flow<PurchaseSuggestion> {
        return repository.deletePurchaseSuggestion(userId, itemId)
    }
}
