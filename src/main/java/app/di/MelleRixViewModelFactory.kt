/*
 * Creates a MelleRixViewModel; each of the five get() calls resolves, from the Koin scope, the
 * type of the constructor parameter in the same position.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.melleRix.viewmodels.MelleRixViewModel
import org.koin.core.scope.Scope

val MelleRixViewModelFactory:
        Function2<Scope, org.koin.core.parameter.ParametersHolder, MelleRixViewModel> = { it, _ ->
    MelleRixViewModel(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get()
    )
}
