/*
 * Creates an ObserveFlagUseCase for Koin, resolving its single dependency from the invoking scope
 * by type.
 */
package app.di

import app.usecase.ObserveFlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncManagerDefinition : (Scope, ParametersHolder) -> ObserveFlagUseCase {
    override operator fun invoke(_this: Scope, params: ParametersHolder): ObserveFlagUseCase =
        ObserveFlagUseCase(_this.get())

}
