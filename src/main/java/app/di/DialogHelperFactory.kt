package app.di

import app.usecase.flags2.ItemListUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val DialogHelperFactory: Function2<Scope, l.c.c.i.a, ItemListUseCase> = { it, _ ->
    ItemListUseCase(it.get())
}
