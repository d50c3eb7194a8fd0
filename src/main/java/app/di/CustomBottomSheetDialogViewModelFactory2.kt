/*
 * Creates a CustomBottomSheetDialogViewModel whose only constructor argument is the
 * CoroutineDispatcher resolved from the Koin scope; any resolution parameters are ignored.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CustomBottomSheetDialogViewModelFactory2: (Scope, ParametersHolder) -> CustomBottomSheetDialogViewModel =
    { scope, _ ->
        CustomBottomSheetDialogViewModel(
            scope.get<CoroutineDispatcher>(),
        )
    }
