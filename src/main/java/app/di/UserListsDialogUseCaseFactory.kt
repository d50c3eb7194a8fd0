package app.di

import app.usecase.lists.ListPageObserver
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val UserListsDialogUseCaseFactory:
        Function2<Scope, l.c.c.i.a, ListPageObserver> = { it, _ ->
    ListPageObserver(it.get())
}
