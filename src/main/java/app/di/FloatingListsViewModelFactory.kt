/*
 * Builds a FloatingListsViewModel from the scope's CoroutineDispatcher and
 * ListEntriesByIdsObserver, passed positionally in that order; supplied parameters are ignored.
 */
package app.di

import app.usecase.lists.ListEntriesByIdsObserver
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FloatingListsViewModelFactory: (Scope, ParametersHolder) -> FloatingListsViewModel = { scope, _ ->
    FloatingListsViewModel(
        scope.get<CoroutineDispatcher>(),
        scope.get<ListEntriesByIdsObserver>(),
    )
}
