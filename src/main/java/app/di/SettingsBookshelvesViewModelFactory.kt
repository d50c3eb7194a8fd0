/*
 * Builds a SettingsBookshelvesViewModel for Koin from a coroutine dispatcher plus five settings
 * use cases. Each is resolved from the calling scope with no qualifier and no parameters.
 */
package app.di

import app.usecase.GetIntSettingUseCase
import app.usecase.SetFontSizeUseCase
import app.usecase.SetIntSettingUseCase
import app.usecase.SetOnboardingUseCase
import app.usecase.UpdateFlagUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel

internal object SettingsBookshelvesViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> SettingsBookshelvesViewModel {
        /**
         * The six lookups run in the order the constructor takes its positional arguments,
         * dispatcher first. If any type has no definition, Koin throws before the view model is
         * constructed.
         */
        override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SettingsBookshelvesViewModel =
            SettingsBookshelvesViewModel(
                scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null),
                scope.get<SetFontSizeUseCase>(SetFontSizeUseCase::class, null, null),
                scope.get<SetOnboardingUseCase>(SetOnboardingUseCase::class, null, null),
                scope.get<SetIntSettingUseCase>(SetIntSettingUseCase::class, null, null),
                scope.get<GetIntSettingUseCase>(GetIntSettingUseCase::class, null, null),
                scope.get<UpdateFlagUseCase>(UpdateFlagUseCase::class, null, null),
            )
    }
