/*
 * Koin definition function that creates a UserTokenProvider backed by the scope's
 * VelvitroRepository, ignoring any injection parameters.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.token.UserTokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScopedDaoDefinition : (Scope, ParametersHolder) -> UserTokenProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserTokenProvider =
            UserTokenProvider(scope.get<VelvitroRepository>())
}
