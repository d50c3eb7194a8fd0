/*
 * Stateless Koin definition for SetSyncEnabledUseCase.
 */
package app.di

import app.usecase.SetSyncEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object ConfigRepositoryFactory : Function2<Scope, ParametersHolder, SetSyncEnabledUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetSyncEnabledUseCase {
        // The argument's type is inferred from the constructor parameter, and Koin throws when the
        // scope has no matching definition.
        return SetSyncEnabledUseCase(scope.get())
    }
}
