package app.di

import app.data.repository.MainRepository
import app.usecase.ObserveNotificationsSavedUseCase

internal object TypeFourteenProvider :
    (l.c.c.l.a, l.c.c.i.a) -> ObserveNotificationsSavedUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): ObserveNotificationsSavedUseCase = ObserveNotificationsSavedUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
