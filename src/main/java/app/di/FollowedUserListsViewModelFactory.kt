/*
 * Creates a FollowedUserListsViewModel; each of the five get() calls resolves the type of the
 * constructor parameter in the same position from the Koin scope.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import org.koin.core.scope.Scope

val FollowedUserListsViewModelFactory:
        Function2<Scope, org.koin.core.parameter.ParametersHolder, FollowedUserListsViewModel> = { it, _ ->
    FollowedUserListsViewModel(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get()
    )
}
