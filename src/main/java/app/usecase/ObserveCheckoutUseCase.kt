/*
 * observeCheckout passes checkoutId to repository.deleteHistory and returns the resulting
 * Flow<RecordHistory> unchanged.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.RecordHistory

class ObserveCheckoutUseCase(
    private val repository: ReaderRepository
) {

    fun observeCheckout(checkoutId: String): Flow<RecordHistory> {
        return repository.deleteHistory(checkoutId)
    }
}
