package app.di

import app.data.repository.MainRepository
import app.usecase.search.ReadingStatsObserver

internal object TypeTwentyTwoProvider : (l.c.c.l.a, l.c.c.i.a) -> ReadingStatsObserver {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): ReadingStatsObserver = ReadingStatsObserver(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
