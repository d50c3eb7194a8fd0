/*
 * Builds a SettingsHoldsViewModel from six scope lookups. The dispatcher is named explicitly and
 * the other five are inferred from constructor parameter types, so changing that signature changes
 * which bindings Koin must provide.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsHoldsViewModelDefinition : (Scope, ParametersHolder) -> SettingsHoldsViewModel {
    override operator fun invoke(_this: Scope, params: ParametersHolder): SettingsHoldsViewModel =
        SettingsHoldsViewModel(
            _this.get<CoroutineDispatcher>(),
            _this.get(),
            _this.get(),
            _this.get(),
            _this.get(),
            _this.get()
        )

}
