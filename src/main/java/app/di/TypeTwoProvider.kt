package app.di

import app.data.repository.MainRepository
import app.usecase.ObserveTopicsPageUseCase

internal object TypeTwoProvider : (l.c.c.l.a, l.c.c.i.a) -> ObserveTopicsPageUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): ObserveTopicsPageUseCase = ObserveTopicsPageUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
