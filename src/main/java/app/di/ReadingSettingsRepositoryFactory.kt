/*
 * Builds a SetSessionValueUseCase over the VelvitroRepository resolved from the Koin scope,
 * ignoring resolution parameters.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.SetSessionValueUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ReadingSettingsRepositoryFactory: (Scope, ParametersHolder) -> SetSessionValueUseCase = { scope, _ ->
    SetSessionValueUseCase(scope.get<VelvitroRepository>())
}
