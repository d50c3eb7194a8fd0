/*
 * Returns the repository's getSyncStatus result unchanged, so a null account is passed straight to
 * the caller.
 */
package app.usecase.flags2

import app.data.repository.UserAccountRepository
import velvitro.reader.domain.account.UserAccount

class ConfigUseCase(private val repository: UserAccountRepository) {

    fun getConfig(): UserAccount? {
        return repository.getSyncStatus()
    }
}
