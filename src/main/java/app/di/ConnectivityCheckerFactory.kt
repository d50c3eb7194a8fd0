/*
 * Produces an ObserveSyncFlagUseCase backed by the VelvitroRepository fetched from the Koin scope,
 * with resolution parameters ignored.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.ObserveSyncFlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ConnectivityCheckerFactory: (Scope, ParametersHolder) -> ObserveSyncFlagUseCase = { scope, _ ->
    ObserveSyncFlagUseCase(scope.get<VelvitroRepository>())
}
