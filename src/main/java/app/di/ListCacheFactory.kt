/*
 * Provides a BookPagesUseCase wired to the VelvitroRepository taken from the Koin scope;
 * parameters unused.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.book.BookPagesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ListCacheFactory: (Scope, ParametersHolder) -> BookPagesUseCase = { scope, _ ->
    BookPagesUseCase(scope.get<VelvitroRepository>())
}
