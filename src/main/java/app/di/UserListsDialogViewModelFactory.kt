/*
 * Creates a UserListsDialogViewModel; each of the five get() calls resolves the type of the
 * constructor parameter in the same position from the Koin scope.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import org.koin.core.scope.Scope

val UserListsDialogViewModelFactory:
        Function2<Scope, org.koin.core.parameter.ParametersHolder, UserListsDialogViewModel> = { it, _ ->
    UserListsDialogViewModel(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get()
    )
}
