package app.di

import app.usecase.GetSessionTokenUseCase
import app.usecase.book.BookPagesUseCase
import app.usecase.userbooks.UserBooksByIdsObserver
import app.usecase.userbooks.UserHistoryObserver
import app.usecase.userbooks.UserLibraryObserver
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object FollowedAuthorsDetailViewModelFactory :
    Function2<Scope, DefinitionParameters, FollowedAuthorsDetailViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FollowedAuthorsDetailViewModel {
        return FollowedAuthorsDetailViewModel(
            scope.get<a0>(),
            scope.get<UserLibraryObserver>(),
            scope.get<GetSessionTokenUseCase>(),
            scope.get<UserHistoryObserver>(),
            scope.get<UserBooksByIdsObserver>(),
            scope.get<BookPagesUseCase>(),
        )
    }
}
