/*
 * Builds an InvitationsViewModel from a CoroutineDispatcher requested by explicit type, then three
 * arguments resolved from the scope by each constructor parameter's declared type.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InvitationsViewModelDefinition : (Scope, ParametersHolder) -> InvitationsViewModel {
    override operator fun invoke(_this: Scope, params: ParametersHolder): InvitationsViewModel =
        InvitationsViewModel(
            _this.get<CoroutineDispatcher>(),
            _this.get(),
            _this.get(),
            _this.get(),
            )

}
