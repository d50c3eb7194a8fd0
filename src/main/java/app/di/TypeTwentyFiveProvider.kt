package app.di

import app.data.repository.MainRepository
import app.usecase.ObserveBookUseCase

internal object TypeTwentyFiveProvider : (l.c.c.l.a, l.c.c.i.a) -> ObserveBookUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): ObserveBookUseCase = ObserveBookUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
