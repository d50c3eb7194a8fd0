/*
 * Koin definition lambda that creates a SetSyncEnabledUseCase from the scope's VelvitroRepository
 * on each call, ignoring parameters.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.SetSyncEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SetSyncEnabledUseCaseFactory: (Scope, ParametersHolder) -> SetSyncEnabledUseCase = { scope, _ ->
    SetSyncEnabledUseCase(scope.get<VelvitroRepository>())
}
