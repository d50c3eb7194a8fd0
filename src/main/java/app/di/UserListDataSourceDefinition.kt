/*
 * Creates a ListItemsObserver for Koin, obtaining its one constructor argument from the given
 * scope by type.
 */
package app.di

import app.usecase.lists.ListItemsObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserListDataSourceDefinition : (Scope, ParametersHolder) -> ListItemsObserver {
    override operator fun invoke(_this: Scope, params: ParametersHolder): ListItemsObserver = ListItemsObserver(_this.get())

}
