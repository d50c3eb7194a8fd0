/*
 * Passes the id list to the repository's sendInvitations and returns its flow, where both the
 * emitted list and its entries may be null.
 */
package app.usecase.flags2

import app.data.repository.UserAccountRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.account.Invitation

class ObserveItemsByIdsUseCase(private val repository: UserAccountRepository) {

    fun observeItemsByIds(list: List<String>): Flow<List<Invitation?>?> {
        return repository.sendInvitations(list)
    }
}
