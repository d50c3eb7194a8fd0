/*
 * Koin definition lambda that creates an ObserveRecordDetailUseCase from the scope's
 * VelvitroRepository on each call, and the parameters are ignored.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.ObserveRecordDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ObserveRecordDetailUseCaseFactory: (Scope, ParametersHolder) -> ObserveRecordDetailUseCase = { scope, _ ->
    ObserveRecordDetailUseCase(scope.get<VelvitroRepository>())
}
