/*
 * Constructs a GetSessionTokenUseCase exactly as ListCollectionRepositoryFactory does, from the
 * scope's VelvitroRepository, ignoring parameters.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.GetSessionTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ListCollectionRepositoryLazyFactory: (Scope, ParametersHolder) -> GetSessionTokenUseCase = { scope, _ ->
    GetSessionTokenUseCase(scope.get<VelvitroRepository>())
}
