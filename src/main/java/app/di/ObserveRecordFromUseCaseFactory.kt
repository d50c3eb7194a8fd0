/*
 * Koin definition lambda that creates an ObserveRecordFromUseCase from the scope's
 * VelvitroRepository on each call, and the parameters are ignored.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.ObserveRecordFromUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ObserveRecordFromUseCaseFactory: (Scope, ParametersHolder) -> ObserveRecordFromUseCase = { scope, _ ->
    ObserveRecordFromUseCase(scope.get<VelvitroRepository>())
}
