/*
 * Supplies Koin with a definition function that builds a BookClubViewModel from the resolving
 * scope's CoroutineDispatcher and GetLibraryInfoUseCase, ignoring any injection parameters.
 */
package app.di

import app.usecase.GetLibraryInfoUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookClubViewModelDefinition: (Scope, ParametersHolder) -> BookClubViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookClubViewModel =
            BookClubViewModel(
                scope.get<CoroutineDispatcher>(),
                scope.get<GetLibraryInfoUseCase>()
            )
}
