/*
 * Builds a SettingsScreenViewModel from a CoroutineDispatcher requested by explicit type plus
 * three further arguments, each resolved from the scope by the matching constructor parameter's
 * type.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsScreenViewModelDefinition : (Scope, ParametersHolder) -> SettingsScreenViewModel {
    override operator fun invoke(_this: Scope, params: ParametersHolder): SettingsScreenViewModel =
        SettingsScreenViewModel(
            _this.get<CoroutineDispatcher>(),
            _this.get(),
            _this.get(),
            _this.get()
        )

}
