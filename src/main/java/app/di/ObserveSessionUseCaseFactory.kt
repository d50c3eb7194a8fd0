/*
 * Koin definition function: each call builds a new ObserveSessionUseCase around the
 * VelvitroRepository resolved from the given scope, and the parameters are ignored.
 */
package app.di

import app.data.repository.VelvitroRepository as MainRepository
import app.usecase.ObserveSessionUseCase
import org.koin.core.scope.Scope

object ObserveSessionUseCaseFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ObserveSessionUseCase {
  override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): ObserveSessionUseCase {
    return ObserveSessionUseCase(p1.get<MainRepository>())
  }
}
