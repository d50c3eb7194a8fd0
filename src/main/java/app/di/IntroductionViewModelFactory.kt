/*
 * Koin definition for IntroductionViewModel, built from the scope's CoroutineDispatcher and
 * GetLibraryInfoUseCase.
 */
package app.di

import app.usecase.GetLibraryInfoUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object IntroductionViewModelFactory :
    Function2<Scope, ParametersHolder, IntroductionViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): IntroductionViewModel {
        // Both dependencies are resolved by type with no qualifier, and each call makes a new view
        // model.
        return IntroductionViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<GetLibraryInfoUseCase>(),
        )
    }
}
