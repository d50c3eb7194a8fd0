package app.di

import app.data.repository.MainRepository
import app.usecase.records.RecordObserver

internal object BookFactoryProvider : (l.c.c.l.a, l.c.c.i.a) -> RecordObserver {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): RecordObserver = RecordObserver(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
