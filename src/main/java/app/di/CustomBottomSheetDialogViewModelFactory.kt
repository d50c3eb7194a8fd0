/*
 * Koin definition that creates a CustomBottomSheetDialogViewModel from the scope's coroutine
 * dispatcher.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object CustomBottomSheetDialogViewModelFactory :
    Function2<Scope, ParametersHolder, CustomBottomSheetDialogViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomBottomSheetDialogViewModel {
        // The lookup has no qualifier, so the view model gets whichever CoroutineDispatcher the
        // scope binds without a qualifier.
        return CustomBottomSheetDialogViewModel(scope.get<CoroutineDispatcher>())
    }
}
