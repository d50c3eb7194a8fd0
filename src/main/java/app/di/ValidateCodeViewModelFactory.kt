/*
 * Builds ValidateCodeViewModel for Koin from a CoroutineDispatcher, GetLibraryInfoUseCase and
 * PromoCodeUseCase, all resolved from the scope.
 */
package app.di

import app.usecase.GetLibraryInfoUseCase
import app.usecase.promo.PromoCodeUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object ValidateCodeViewModelFactory:
    Function2<Scope, ParametersHolder, ValidateCodeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ValidateCodeViewModel {
        // The type arguments select the binding for each positional slot; a missing definition
        // makes Koin throw before construction.
        return ValidateCodeViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<GetLibraryInfoUseCase>(),
            scope.get<PromoCodeUseCase>()
        )
    }
}
