package app.di

import app.usecase.GetLibraryInfoUseCase
import app.usecase.promo.PromoCodeUseCase
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object ValidateCodeViewModelFactory:
    Function2<Scope, DefinitionParameters, ValidateCodeViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ValidateCodeViewModel {
        return ValidateCodeViewModel(
            scope.get<a0>(),
            scope.get<GetLibraryInfoUseCase>(),
            scope.get<PromoCodeUseCase>()
        )
    }
}
