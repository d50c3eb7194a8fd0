package app.di

import app.usecase.book.BookPagesUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val ListsCacheFactory: Function2<Scope, l.c.c.i.a, BookPagesUseCase> = { it, _ ->
    BookPagesUseCase(it.get())
}
