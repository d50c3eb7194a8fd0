package app.usecase.flags2

import app.data.repository.UserAccountRepository
import kotlinx.coroutines.m2.b

class FlagUseCase(private val repository: UserAccountRepository) {

    fun observeFlag(id: Int): b<Boolean> {
        return repository.forwardInvitations(id)
    }
}
