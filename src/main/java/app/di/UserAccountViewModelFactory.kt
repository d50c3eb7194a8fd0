/*
 * Creates a UserAccountViewModel for Koin from a coroutine dispatcher, ConfigUseCase and
 * ItemListUseCase, all fetched from the scope it is invoked with.
 */
package app.di

import app.usecase.flags2.ConfigUseCase
import app.usecase.flags2.ItemListUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel

internal object UserAccountViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> UserAccountViewModel {
    /**
     * The object holds no state, and every call constructs a new view model. Whether the injected
     * dependencies are shared depends on how their own definitions are registered.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): UserAccountViewModel =
        UserAccountViewModel(
            scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null),
            scope.get<ConfigUseCase>(ConfigUseCase::class, null, null),
            scope.get<ItemListUseCase>(ItemListUseCase::class, null, null),
            )
}
