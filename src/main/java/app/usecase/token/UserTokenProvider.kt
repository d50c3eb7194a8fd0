/*
 * Returns the repository's getStoredValueTwo string directly, with no Flow involved.
 */
package app.usecase.token

import app.data.repository.AppRepository

class UserTokenProvider(private val repository: AppRepository) {

    fun getUserToken(): String {
        return repository.getStoredValueTwo()
    }
}
