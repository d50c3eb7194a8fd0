/*
 * Creates an ObserveUserBlockedUseCase over the VelvitroRepository resolved from the scope,
 * discarding whatever ParametersHolder the caller passes.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.ObserveUserBlockedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BookmarkRepositoryFactory: (Scope, ParametersHolder) -> ObserveUserBlockedUseCase = { scope, _ ->
    ObserveUserBlockedUseCase(scope.get<VelvitroRepository>())
}
