/*
 * Forwards recordId, the nullable patronID and from to repository.checkoutLoan and returns its
 * Flow<CheckoutLoan>. A null patronID passes through unchecked.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.CheckoutLoan

class ObserveRecordDetailUseCase(
    private val repository: ReaderRepository
) {

    fun observeRecordDetail(recordId: String, patronID: String?, from: String): Flow<CheckoutLoan> {
        return repository.checkoutLoan(recordId, patronID, from)
    }
}
