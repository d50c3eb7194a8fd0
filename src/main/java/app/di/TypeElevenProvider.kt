package app.di

import app.data.repository.MainRepository
import app.usecase.lists.ListPageObserver

internal object TypeElevenProvider : (l.c.c.l.a, l.c.c.i.a) -> ListPageObserver {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): ListPageObserver = ListPageObserver(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
