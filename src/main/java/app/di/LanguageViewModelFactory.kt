package app.di

import app.prefs2.AppPreferences
import app.usecase.ObserveProfileUseCase
import app.usecase.SetSessionValueUseCase
import app.usecase.SetSyncEnabledUseCase
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object LanguageViewModelFactory : Function2<Scope, DefinitionParameters, LanguageViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LanguageViewModel {
        return LanguageViewModel(
            scope.get<a0>(),
            scope.get<AppPreferences>(),
            scope.get<ObserveProfileUseCase>(),
            scope.get<SetSyncEnabledUseCase>(),
            scope.get<SetSessionValueUseCase>(),
        )
    }
}
