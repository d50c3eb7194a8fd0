package app.di

import app.usecase.GetSessionTokenUseCase
import app.usecase.book.BookPagesUseCase
import app.usecase.search.ReadingStatsObserver
import app.usecase.search.SearchResultsObserver
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel

internal object FavoritesViewModelFactory : (l.c.c.l.a, l.c.c.i.a) -> FavoritesViewModel {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): FavoritesViewModel = FavoritesViewModel(
        scope.g<a0>(a0::class, null, null),
        scope.g<ReadingStatsObserver>(ReadingStatsObserver::class, null, null),
        scope.g<GetSessionTokenUseCase>(GetSessionTokenUseCase::class, null, null),
        scope.g<SearchResultsObserver>(SearchResultsObserver::class, null, null),
        scope.g<BookPagesUseCase>(BookPagesUseCase::class, null, null),
    )
}
