/*
 * Builds an ObserveProfileUseCase for Koin by resolving the VelvitroRepository from the given
 * scope, ignoring any passed parameters.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.ObserveProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ApiDataSourceFactory: (Scope, ParametersHolder) -> ObserveProfileUseCase = { scope, _ ->
    ObserveProfileUseCase(scope.get<VelvitroRepository>())
}
