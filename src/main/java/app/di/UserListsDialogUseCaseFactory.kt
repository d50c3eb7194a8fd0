/*
 * Creates a ListPageObserver, resolving its one dependency from the Koin scope by type and
 * ignoring the parameters.
 */
package app.di

import app.usecase.lists.ListPageObserver
import kotlin.Function2
import org.koin.core.scope.Scope

val UserListsDialogUseCaseFactory:
        Function2<Scope, org.koin.core.parameter.ParametersHolder, ListPageObserver> = { it, _ ->
    ListPageObserver(it.get())
}
