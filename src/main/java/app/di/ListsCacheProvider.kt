/*
 * Constructs a new BookPagesUseCase on each call, filling its one argument from the Koin scope.
 */
package app.di

import app.usecase.book.BookPagesUseCase
import kotlin.Function2
import org.koin.core.scope.Scope

val ListsCacheProvider: Function2<Scope, org.koin.core.parameter.ParametersHolder, BookPagesUseCase> = { it, _ ->
    BookPagesUseCase(it.get())
}
