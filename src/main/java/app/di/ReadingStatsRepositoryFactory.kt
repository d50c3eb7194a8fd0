/*
 * Returns a new ClearNotificationsUseCase whenever Koin calls it; the one constructor argument
 * comes from the scope, inferred from its parameter type.
 */
package app.di

import app.usecase.ClearNotificationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object ReadingStatsRepositoryFactory : Function2<Scope, ParametersHolder, ClearNotificationsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClearNotificationsUseCase {
        return ClearNotificationsUseCase(scope.get())
    }
}
