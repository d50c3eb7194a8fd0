/*
 * Builds a GetSessionTokenUseCase from the scope's VelvitroRepository on each call, ignoring
 * parameters, just as GetSessionTokenUseCaseFactory does.
 */
package app.di

import app.data.repository.VelvitroRepository as MainRepository
import app.usecase.GetSessionTokenUseCase
import org.koin.core.scope.Scope

object GetSessionTokenUseCaseScopedFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> GetSessionTokenUseCase {
  override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): GetSessionTokenUseCase {
    return GetSessionTokenUseCase(p1.get<MainRepository>())
  }
}
