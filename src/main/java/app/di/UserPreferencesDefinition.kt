/*
 * Supplies a GetSessionTokenUseCase to Koin, resolving its one constructor argument from the scope
 * by declared type.
 */
package app.di

import app.usecase.GetSessionTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserPreferencesDefinition : (Scope, ParametersHolder) -> GetSessionTokenUseCase {
    override operator fun invoke(_this: Scope, params: ParametersHolder): GetSessionTokenUseCase =
        GetSessionTokenUseCase(_this.get())

}
