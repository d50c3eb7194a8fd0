/*
 * Returns a UserListsViewModel whose sole constructor argument is the CoroutineDispatcher resolved
 * from the Koin scope; parameters ignored.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UserListsViewModelFactory: (Scope, ParametersHolder) -> UserListsViewModel = { scope, _ ->
    UserListsViewModel(
        scope.get<CoroutineDispatcher>(),
    )
}
