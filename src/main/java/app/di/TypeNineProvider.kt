package app.di

import app.data.repository.MainRepository
import app.usecase.ObserveNotificationIdsUseCase

internal object TypeNineProvider : (l.c.c.l.a, l.c.c.i.a) -> ObserveNotificationIdsUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): ObserveNotificationIdsUseCase = ObserveNotificationIdsUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
