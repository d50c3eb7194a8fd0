/*
 * Builds a UserListDetailViewModel from ten scope lookups: a CoroutineDispatcher by explicit type,
 * then nine arguments each resolved by its constructor parameter's type. Each of those types needs
 * a binding reachable from this scope.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserListDetailViewModelDefinition : (Scope, ParametersHolder) -> UserListDetailViewModel {
    override operator fun invoke(_this: Scope, params: ParametersHolder): UserListDetailViewModel =
        UserListDetailViewModel(
            _this.get<CoroutineDispatcher>(),
            _this.get(),
            _this.get(),
            _this.get(),
            _this.get(),
            _this.get(),
            _this.get(),
            _this.get(),
            _this.get(),
            _this.get(),
            )

}
