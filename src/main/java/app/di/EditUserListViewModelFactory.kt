/*
 * Assembles an EditUserListViewModel from a CoroutineDispatcher, GetSessionTokenUseCase,
 * ListCreator and ListUpdater, each resolved from the Koin scope.
 */
package app.di

import app.usecase.GetSessionTokenUseCase
import app.usecase.lists.ListCreator
import app.usecase.lists.ListUpdater
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are positional, so their order must match the constructor.
 */
internal val EditUserListViewModelFactory: (Scope, ParametersHolder) -> EditUserListViewModel = { scope, _ ->
    EditUserListViewModel(
        scope.get<CoroutineDispatcher>(),
        scope.get<GetSessionTokenUseCase>(),
        scope.get<ListCreator>(),
        scope.get<ListUpdater>(),
    )
}
