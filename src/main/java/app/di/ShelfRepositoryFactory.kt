/*
 * Creates a ListRemover for Koin, resolving its single constructor dependency from the scope by
 * inferred type.
 */
package app.di

import app.usecase.lists.ListRemover
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object ShelfRepositoryFactory : Function2<Scope, ParametersHolder, ListRemover> {
    override fun invoke(scope: Scope, params: ParametersHolder): ListRemover {
        return ListRemover(scope.get())
    }
}
