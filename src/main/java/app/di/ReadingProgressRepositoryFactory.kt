/*
 * Produces a ReaderUseCase whose only dependency is the scope's VelvitroRepository; parameters go
 * unused.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.ReaderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ReadingProgressRepositoryFactory: (Scope, ParametersHolder) -> ReaderUseCase = { scope, _ ->
    ReaderUseCase(scope.get<VelvitroRepository>())
}
