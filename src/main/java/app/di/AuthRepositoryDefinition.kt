/*
 * Supplies Koin with an IsSyncPendingUseCase, resolving its one constructor argument from the
 * calling scope by that parameter's declared type.
 */
package app.di

import app.usecase.IsSyncPendingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthRepositoryDefinition : (Scope, ParametersHolder) -> IsSyncPendingUseCase {
    override operator fun invoke(_this: Scope, params: ParametersHolder): IsSyncPendingUseCase =
        IsSyncPendingUseCase(_this.get())

}
