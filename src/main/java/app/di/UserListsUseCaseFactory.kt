/*
 * Creates a ListItemsPageObserver, resolving its one dependency from the Koin scope by type and
 * ignoring the parameters.
 */
package app.di

import app.usecase.lists.ListItemsPageObserver
import kotlin.Function2
import org.koin.core.scope.Scope

val UserListsUseCaseFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, ListItemsPageObserver> = { it, _ ->
    ListItemsPageObserver(it.get())
}
