/*
 * Creates a MoreViewModel, resolving all five constructor arguments from the Koin scope by their
 * inferred types; the parameters are ignored.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import org.koin.core.scope.Scope

val MoreViewModelFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, MoreViewModel> = { it, _ ->
    MoreViewModel(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get()
    )
}
