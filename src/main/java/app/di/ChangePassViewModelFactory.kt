/*
 * Creates a ChangePassViewModel, resolving each of its four constructor arguments from the Koin
 * scope by its inferred type; the parameters go unused.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import org.koin.core.scope.Scope

val ChangePassViewModelFactory:
        Function2<Scope, org.koin.core.parameter.ParametersHolder, ChangePassViewModel> = { it, _ ->
    ChangePassViewModel(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
    )
}
