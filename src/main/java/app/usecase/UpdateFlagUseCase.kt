/*
 * Reads repository.getPreferenceBoolean for the key, passing the nullable fallback through, and
 * returns a non-null Boolean.
 */
package app.usecase

import app.data.repository.ReaderRepository

class UpdateFlagUseCase(
    private val repository: ReaderRepository
) {

    fun updateFlag(key: String, fallback: Boolean?): Boolean {
       return repository.getPreferenceBoolean(key, fallback)
    }
}
