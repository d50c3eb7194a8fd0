package app.di

import app.data.repository.MainRepository
import app.usecase.book.BookPagesUseCase

internal object TypeSixteenProvider : (l.c.c.l.a, l.c.c.i.a) -> BookPagesUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): BookPagesUseCase = BookPagesUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
