/*
 * Creates a ListByIdObserver for Koin, fetching its single dependency from the requesting scope by
 * type.
 */
package app.di

import app.usecase.lists.ListByIdObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserListRepositoryDefinition : (Scope, ParametersHolder) -> ListByIdObserver {
    override operator fun invoke(_this: Scope, params: ParametersHolder): ListByIdObserver =
        ListByIdObserver(_this.get())

}
