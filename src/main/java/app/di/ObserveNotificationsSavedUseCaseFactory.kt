/*
 * Koin definition function: each call builds a new ObserveNotificationsSavedUseCase around the
 * scope's VelvitroRepository, looked up with no qualifier and no parameters. The passed parameters
 * are unused, and lookup fails if no repository is defined.
 */
package app.di

import app.data.repository.VelvitroRepository as MainRepository
import app.usecase.ObserveNotificationsSavedUseCase

internal object ObserveNotificationsSavedUseCaseFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ObserveNotificationsSavedUseCase {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): ObserveNotificationsSavedUseCase = ObserveNotificationsSavedUseCase(
        scope.get<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
