package app.di

import app.data.repository.MainRepository
import app.usecase.SetFontSizeUseCase

internal object TypeTenProvider : (l.c.c.l.a, l.c.c.i.a) -> SetFontSizeUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): SetFontSizeUseCase = SetFontSizeUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
