/*
 * Builds an InformationWebViewViewModel from the scope: a CoroutineDispatcher named explicitly,
 * then one argument inferred from the second constructor parameter. A missing binding makes the
 * lookup throw when this runs.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InformationWebViewViewModelDefinition : (Scope, ParametersHolder) -> InformationWebViewViewModel {
    override operator fun invoke(_this: Scope, params: ParametersHolder): InformationWebViewViewModel =
        InformationWebViewViewModel(
            _this.get<CoroutineDispatcher>(),
            _this.get()
        )

}
