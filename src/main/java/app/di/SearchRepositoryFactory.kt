/*
 * Koin definition yielding a fresh ObserveCheckoutsPageUseCase; its sole constructor dependency is
 * resolved from the scope by type and fails if absent.
 */
package app.di

import app.usecase.ObserveCheckoutsPageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object SearchRepositoryFactory : Function2<Scope, ParametersHolder, ObserveCheckoutsPageUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveCheckoutsPageUseCase {
        return ObserveCheckoutsPageUseCase(scope.get())
    }
}
