/*
 * Koin definition function: each call builds a new ListPageObserver around the scope's
 * VelvitroRepository, looked up with no qualifier and no parameters. The passed parameters are
 * unused.
 */
package app.di

import app.data.repository.VelvitroRepository as MainRepository
import app.usecase.lists.ListPageObserver

internal object ListPageObserverFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ListPageObserver {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): ListPageObserver = ListPageObserver(
        scope.get<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
