package app.di

import app.data.repository.MainRepository
import app.usecase.search.SearchResultsObserver

internal object TypeTwentyThreeProvider : (l.c.c.l.a, l.c.c.i.a) -> SearchResultsObserver {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): SearchResultsObserver = SearchResultsObserver(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
