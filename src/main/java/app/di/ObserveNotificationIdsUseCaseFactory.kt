/*
 * Koin definition function: each call builds a new ObserveNotificationIdsUseCase around the
 * scope's VelvitroRepository, looked up with no qualifier and no parameters. The passed parameters
 * are unused.
 */
package app.di

import app.data.repository.VelvitroRepository as MainRepository
import app.usecase.ObserveNotificationIdsUseCase

internal object ObserveNotificationIdsUseCaseFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ObserveNotificationIdsUseCase {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): ObserveNotificationIdsUseCase = ObserveNotificationIdsUseCase(
        scope.get<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
