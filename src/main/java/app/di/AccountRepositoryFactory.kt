/*
 * Koin definition that builds a fresh ObserveCheckoutUseCase on each call, filling its one
 * constructor argument from the scope.
 */
package app.di

import app.usecase.ObserveCheckoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object AccountRepositoryFactory : Function2<Scope, ParametersHolder, ObserveCheckoutUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveCheckoutUseCase {
        return ObserveCheckoutUseCase(scope.get())
    }
}
