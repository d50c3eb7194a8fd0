/*
 * observeProfile passes locale to repository.configureLocale and returns the Flow<Patron> it
 * produces, unchanged.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Patron

class ObserveProfileUseCase(
    private val repository: ReaderRepository
) {

    fun observeProfile(locale: String): Flow<Patron> {
        return repository.configureLocale(locale)
    }
}
