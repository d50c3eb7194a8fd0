package app.di

import app.usecase.userbooks.UserLibraryObserver
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val ProfileCacheFactory: Function2<Scope, l.c.c.i.a, UserLibraryObserver> = { it, _ ->
    UserLibraryObserver(it.get())
}
