/*
 * Assembles FollowedAuthorsDetailViewModel for Koin from a CoroutineDispatcher and five further
 * dependencies, all looked up in the supplied scope.
 */
package app.di

import app.usecase.GetSessionTokenUseCase
import app.usecase.book.BookPagesUseCase
import app.usecase.userbooks.UserBooksByIdsObserver
import app.usecase.userbooks.UserHistoryObserver
import app.usecase.userbooks.UserLibraryObserver
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object FollowedAuthorsDetailViewModelFactory :
    Function2<Scope, ParametersHolder, FollowedAuthorsDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FollowedAuthorsDetailViewModel {
        // Each explicit type argument selects which binding fills that constructor slot; the
        // lookups run left to right, and the first type that cannot be resolved throws before
        // construction.
        return FollowedAuthorsDetailViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<UserLibraryObserver>(),
            scope.get<GetSessionTokenUseCase>(),
            scope.get<UserHistoryObserver>(),
            scope.get<UserBooksByIdsObserver>(),
            scope.get<BookPagesUseCase>(),
        )
    }
}
