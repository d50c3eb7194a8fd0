/*
 * Constructs a FavoritesViewModel for Koin by pulling its five dependencies from the scope it is
 * invoked in. Each lookup is unqualified and passes no parameters.
 */
package app.di

import app.usecase.GetSessionTokenUseCase
import app.usecase.book.BookPagesUseCase
import app.usecase.search.ReadingStatsObserver
import app.usecase.search.SearchResultsObserver
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel

internal object FavoritesViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> FavoritesViewModel {
    /**
     * Arguments are resolved left to right in constructor order. If any type lacks a registered
     * definition, Koin's get throws and no view model is created.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): FavoritesViewModel = FavoritesViewModel(
        scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null),
        scope.get<ReadingStatsObserver>(ReadingStatsObserver::class, null, null),
        scope.get<GetSessionTokenUseCase>(GetSessionTokenUseCase::class, null, null),
        scope.get<SearchResultsObserver>(SearchResultsObserver::class, null, null),
        scope.get<BookPagesUseCase>(BookPagesUseCase::class, null, null),
    )
}
