/*
 * Koin definition for SettingsRecommendationsViewModel, combining a CoroutineDispatcher with
 * GetSessionTokenUseCase, ObserveUserBlockedUseCase and ObserveSyncFlagUseCase from the scope.
 */
package app.di

import app.usecase.GetSessionTokenUseCase
import app.usecase.ObserveSyncFlagUseCase
import app.usecase.ObserveUserBlockedUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object SettingsRecommendationsViewModelFactory :
    Function2<Scope, ParametersHolder, SettingsRecommendationsViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SettingsRecommendationsViewModel {
        // Constructor slots are filled by position, and the explicit type arguments choose each
        // binding. A type that cannot be resolved makes Koin throw before the view model is built.
        return SettingsRecommendationsViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<GetSessionTokenUseCase>(),
            scope.get<ObserveUserBlockedUseCase>(),
            scope.get<ObserveSyncFlagUseCase>()
        )
    }
}
