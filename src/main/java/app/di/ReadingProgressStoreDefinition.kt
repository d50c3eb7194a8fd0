/*
 * Creates a BookPagesUseCase for Koin, resolving its only constructor argument from the supplied
 * scope by type.
 */
package app.di

import app.usecase.book.BookPagesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReadingProgressStoreDefinition : (Scope, ParametersHolder) -> BookPagesUseCase {
    override operator fun invoke(_this: Scope, params: ParametersHolder): BookPagesUseCase =
        BookPagesUseCase(_this.get())

}
