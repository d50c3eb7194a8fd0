package app.di

import app.usecase.GetSessionTokenUseCase
import app.usecase.ObserveSyncFlagUseCase
import app.usecase.ObserveUserBlockedUseCase
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object SettingsRecommendationsViewModelFactory :
    Function2<Scope, DefinitionParameters, SettingsRecommendationsViewModel> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): SettingsRecommendationsViewModel {
        return SettingsRecommendationsViewModel(
            scope.get<a0>(),
            scope.get<GetSessionTokenUseCase>(),
            scope.get<ObserveUserBlockedUseCase>(),
            scope.get<ObserveSyncFlagUseCase>()
        )
    }
}
