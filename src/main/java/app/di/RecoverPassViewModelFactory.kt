/*
 * Creates a RecoverPassViewModel whose two constructor arguments are each resolved from the Koin
 * scope by inferred type, ignoring the parameters.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel
import org.koin.core.scope.Scope

val RecoverPassViewModelFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, RecoverPassViewModel> = { it, _ ->
    RecoverPassViewModel(
        it.get(),
        it.get(),
    )
}
