/*
 * Creates a ListPageObserver for Koin, taking its lone constructor dependency from the scope
 * through type inference.
 */
package app.di

import app.usecase.lists.ListPageObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object ReadingRepositoryFactory : Function2<Scope, ParametersHolder, ListPageObserver> {
    override fun invoke(scope: Scope, params: ParametersHolder): ListPageObserver {
        return ListPageObserver(scope.get())
    }
}
