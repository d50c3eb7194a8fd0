package app.di

import app.data.repository.MainRepository
import app.usecase.lists.ListUpdater

internal object TypeSevenProvider : (l.c.c.l.a, l.c.c.i.a) -> ListUpdater {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): ListUpdater = ListUpdater(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
