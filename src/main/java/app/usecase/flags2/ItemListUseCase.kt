/*
 * Returns the repository's getCachedInvitations list unchanged; individual menu options in that
 * list may be null.
 */
package app.usecase.flags2

import app.data.repository.UserAccountRepository
import velvitro.reader.domain.account.UserAccountMenuOption

class ItemListUseCase(private val repository: UserAccountRepository) {

    fun getItems(): List<UserAccountMenuOption?> {
        return repository.getCachedInvitations()
    }
}
