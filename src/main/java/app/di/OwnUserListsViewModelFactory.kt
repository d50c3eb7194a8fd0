/*
 * Assembles an OwnUserListsViewModel from five scope lookups: a CoroutineDispatcher,
 * GetSessionTokenUseCase, ListPageObserver, BookPagesUseCase and ReadingStatsObserver.
 */
package app.di

import app.usecase.GetSessionTokenUseCase
import app.usecase.book.BookPagesUseCase
import app.usecase.lists.ListPageObserver
import app.usecase.search.ReadingStatsObserver
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are positional, so reordering constructor parameters requires reordering these
 * lookups; resolution parameters are ignored.
 */
internal val OwnUserListsViewModelFactory: (Scope, ParametersHolder) -> OwnUserListsViewModel = { scope, _ ->
    OwnUserListsViewModel(
        scope.get<CoroutineDispatcher>(),
        scope.get<GetSessionTokenUseCase>(),
        scope.get<ListPageObserver>(),
        scope.get<BookPagesUseCase>(),
        scope.get<ReadingStatsObserver>(),
    )
}
