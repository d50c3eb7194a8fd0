/*
 * Returns the repository's getInvitations flow unchanged; each emission may be null or may contain
 * null invitations.
 */
package app.usecase.flags2

import app.data.repository.UserAccountRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.account.Invitation

class ObserveItemsUseCase(private val repository: UserAccountRepository) {

    fun observeItems(): Flow<List<Invitation?>?> {
        return repository.getInvitations()
    }
}
