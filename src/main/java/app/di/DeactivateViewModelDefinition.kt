/*
 * Builds a DeactivateViewModel from six scope lookups: a CoroutineDispatcher requested by explicit
 * type, then five arguments each resolved from the matching constructor parameter's type.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeactivateViewModelDefinition : (Scope, ParametersHolder) -> DeactivateViewModel {
    override operator fun invoke(_this: Scope, params: ParametersHolder): DeactivateViewModel =
        DeactivateViewModel(_this.get<CoroutineDispatcher>(), _this.get(), _this.get(), _this.get(), _this.get(), _this.get())

}
