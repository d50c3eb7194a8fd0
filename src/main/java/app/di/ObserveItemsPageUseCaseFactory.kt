/*
 * Koin definition function: each call builds a new ObserveItemsPageUseCase around the scope's
 * VelvitroRepository, looked up with no qualifier and no parameters. The passed parameters are
 * unused.
 */
package app.di

import app.data.repository.VelvitroRepository as MainRepository
import app.usecase.ObserveItemsPageUseCase

internal object ObserveItemsPageUseCaseFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ObserveItemsPageUseCase {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): ObserveItemsPageUseCase = ObserveItemsPageUseCase(
        scope.get<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
