/*
 * Creates a HelpViewModel whose two constructor arguments are each resolved from the Koin scope by
 * inferred type; the parameters are ignored.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.core.scope.Scope

val HelpViewModelFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, HelpViewModel> = { it, _ ->
    HelpViewModel(
        it.get(),
        it.get(),
    )
}
