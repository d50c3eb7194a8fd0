package app.di

import app.usecase.GetIntSettingUseCase
import app.usecase.SetFontSizeUseCase
import app.usecase.SetIntSettingUseCase
import app.usecase.SetOnboardingUseCase
import app.usecase.UpdateFlagUseCase
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel

internal object SettingsBookshelvesViewModelFactory :
    (l.c.c.l.a, l.c.c.i.a) -> SettingsBookshelvesViewModel {
        override fun invoke(scope: l.c.c.l.a, params: l.c.c.i.a): SettingsBookshelvesViewModel =
            SettingsBookshelvesViewModel(
                scope.g<a0>(a0::class, null, null),
                scope.g<SetFontSizeUseCase>(SetFontSizeUseCase::class, null, null),
                scope.g<SetOnboardingUseCase>(SetOnboardingUseCase::class, null, null),
                scope.g<SetIntSettingUseCase>(SetIntSettingUseCase::class, null, null),
                scope.g<GetIntSettingUseCase>(GetIntSettingUseCase::class, null, null),
                scope.g<UpdateFlagUseCase>(UpdateFlagUseCase::class, null, null),
            )
    }
