/*
 * Koin definition function that creates an ObserveUserFollowingUseCase from the scope's
 * VelvitroRepository; injection parameters go unused.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.ObserveUserFollowingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScopedSessionDefinition: (Scope, ParametersHolder) -> ObserveUserFollowingUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveUserFollowingUseCase =
        ObserveUserFollowingUseCase(scope.get<VelvitroRepository>())
}
