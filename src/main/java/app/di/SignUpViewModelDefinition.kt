/*
 * Builds a SignUpViewModel whose only constructor argument is the CoroutineDispatcher fetched from
 * the scope, so no other binding is looked up here.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SignUpViewModelDefinition : (Scope, ParametersHolder) -> SignUpViewModel {
    override operator fun invoke(_this: Scope, params: ParametersHolder): SignUpViewModel =
        SignUpViewModel(
            _this.get<CoroutineDispatcher>(),
            )

}
