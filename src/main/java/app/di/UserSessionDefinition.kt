/*
 * Creates a SetPrivacyUseCase for Koin, taking its only dependency from the scope passed to
 * invoke.
 */
package app.di

import app.usecase.SetPrivacyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserSessionDefinition : (Scope, ParametersHolder) -> SetPrivacyUseCase {
    override operator fun invoke(_this: Scope, params: ParametersHolder): SetPrivacyUseCase =
        SetPrivacyUseCase(_this.get())

}
