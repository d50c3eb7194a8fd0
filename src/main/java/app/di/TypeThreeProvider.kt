package app.di

import app.data.repository.MainRepository
import app.usecase.ObserveItemsPageUseCase

internal object TypeThreeProvider : (l.c.c.l.a, l.c.c.i.a) -> ObserveItemsPageUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): ObserveItemsPageUseCase = ObserveItemsPageUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
