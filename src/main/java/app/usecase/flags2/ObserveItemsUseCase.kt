package app.usecase.flags2

import app.data.repository.UserAccountRepository
import kotlinx.coroutines.m2.b
import velvitro.reader.domain.account.Invitation

class ObserveItemsUseCase(private val repository: UserAccountRepository) {

    fun observeItems(): b<List<Invitation?>?> {
        return repository.getInvitations()
    }
}
