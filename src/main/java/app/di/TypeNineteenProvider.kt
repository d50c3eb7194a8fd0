package app.di

import app.data.repository.MainRepository
import app.usecase.ObserveRecordsPageUseCase

internal object TypeNineteenProvider : (l.c.c.l.a, l.c.c.i.a) -> ObserveRecordsPageUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): ObserveRecordsPageUseCase = ObserveRecordsPageUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
