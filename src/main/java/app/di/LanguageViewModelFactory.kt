/*
 * Constructs LanguageViewModel for Koin from a CoroutineDispatcher, AppPreferences and three use
 * cases, all resolved from the given scope.
 */
package app.di

import app.prefs2.AppPreferences
import app.usecase.ObserveProfileUseCase
import app.usecase.SetSessionValueUseCase
import app.usecase.SetSyncEnabledUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object LanguageViewModelFactory : Function2<Scope, ParametersHolder, LanguageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LanguageViewModel {
        // The explicit type arguments decide which binding each positional slot receives; any
        // missing binding makes Koin throw here.
        return LanguageViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<AppPreferences>(),
            scope.get<ObserveProfileUseCase>(),
            scope.get<SetSyncEnabledUseCase>(),
            scope.get<SetSessionValueUseCase>(),
        )
    }
}
