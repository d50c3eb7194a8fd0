/*
 * Supplies Koin with an ObserveUserStatusUseCase, whose single dependency is looked up in the
 * requesting scope when the definition is invoked.
 */
package app.di

import app.usecase.ObserveUserStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectivityCheckerDefinition : (Scope, ParametersHolder) -> ObserveUserStatusUseCase {
    override operator fun invoke(_this: Scope, params: ParametersHolder): ObserveUserStatusUseCase =
        ObserveUserStatusUseCase(_this.get())

}
