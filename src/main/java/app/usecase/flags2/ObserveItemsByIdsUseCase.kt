package app.usecase.flags2

import app.data.repository.UserAccountRepository
import kotlinx.coroutines.m2.b
import velvitro.reader.domain.account.Invitation

class ObserveItemsByIdsUseCase(private val repository: UserAccountRepository) {

    fun observeItemsByIds(list: List<String>): b<List<Invitation?>?> {
        return repository.sendInvitations(list)
    }
}
