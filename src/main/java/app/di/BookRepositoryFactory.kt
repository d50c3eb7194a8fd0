/*
 * Constructs a new ListDetailObserver per invocation, resolving its single dependency from the
 * Koin scope by inferred parameter type.
 */
package app.di

import app.usecase.lists.ListDetailObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object BookRepositoryFactory : Function2<Scope, ParametersHolder, ListDetailObserver> {
    override fun invoke(scope: Scope, params: ParametersHolder): ListDetailObserver {
        return ListDetailObserver(scope.get())
    }
}
