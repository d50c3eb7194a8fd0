package app.di

import app.usecase.lists.ListItemsPageObserver
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val UserListsUseCaseFactory: Function2<Scope, l.c.c.i.a, ListItemsPageObserver> = { it, _ ->
    ListItemsPageObserver(it.get())
}
