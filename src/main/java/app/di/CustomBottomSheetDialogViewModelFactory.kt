package app.di

import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object CustomBottomSheetDialogViewModelFactory :
    Function2<Scope, DefinitionParameters, CustomBottomSheetDialogViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CustomBottomSheetDialogViewModel {
        return CustomBottomSheetDialogViewModel(scope.get<a0>())
    }
}
