/*
 * Supplies Koin with a ChangePasswordUseCase, resolving its single constructor argument from the
 * calling scope by declared type.
 */
package app.di

import app.usecase.ChangePasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LibraryRepositoryDefinition : (Scope, ParametersHolder) -> ChangePasswordUseCase {
    override operator fun invoke(_this: Scope, params: ParametersHolder): ChangePasswordUseCase =
        ChangePasswordUseCase(_this.get())

}
