/*
 * Creates a FilteredItemsObserver, resolving its one dependency from the Koin scope by type and
 * ignoring the parameters.
 */
package app.di

import app.usecase.items.FilteredItemsObserver
import kotlin.Function2
import org.koin.core.scope.Scope

val PurchaseRepositoryFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, FilteredItemsObserver> = { it, _ ->
    FilteredItemsObserver(it.get())
}
