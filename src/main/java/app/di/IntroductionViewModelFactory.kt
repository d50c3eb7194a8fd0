package app.di

import app.usecase.GetLibraryInfoUseCase
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object IntroductionViewModelFactory :
    Function2<Scope, DefinitionParameters, IntroductionViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): IntroductionViewModel {
        return IntroductionViewModel(
            scope.get<a0>(),
            scope.get<GetLibraryInfoUseCase>(),
        )
    }
}
