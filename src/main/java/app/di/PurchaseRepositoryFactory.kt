package app.di

import app.usecase.items.FilteredItemsObserver
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val PurchaseRepositoryFactory: Function2<Scope, l.c.c.i.a, FilteredItemsObserver> = { it, _ ->
    FilteredItemsObserver(it.get())
}
