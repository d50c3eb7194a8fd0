package app.di

import app.data.repository.MainRepository
import app.usecase.ObserveTypedItemUseCase

internal object TypeEightProvider : (l.c.c.l.a, l.c.c.i.a) -> ObserveTypedItemUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): ObserveTypedItemUseCase = ObserveTypedItemUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
