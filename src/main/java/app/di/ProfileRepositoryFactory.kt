package app.di

import app.usecase.ObserveClientLibraryUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val ProfileRepositoryFactory: Function2<Scope, l.c.c.i.a, ObserveClientLibraryUseCase> = { it, _ ->
    ObserveClientLibraryUseCase(it.get())
}
