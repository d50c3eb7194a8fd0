/*
 * Returns a fresh CustomProgressViewModel with no dependencies, so both scope and parameters are
 * unused.
 */
package app.di

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CustomProgressViewModelFactory: (Scope, ParametersHolder) -> CustomProgressViewModel = { _, _ ->
    CustomProgressViewModel()
}
