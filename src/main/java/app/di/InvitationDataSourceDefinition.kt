/*
 * Supplies Koin with a FlagUseCase, resolving its single constructor argument from the calling
 * scope.
 */
package app.di

import app.usecase.flags2.FlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InvitationDataSourceDefinition : (Scope, ParametersHolder) -> FlagUseCase {
    override operator fun invoke(_this: Scope, params: ParametersHolder): FlagUseCase =
        FlagUseCase(_this.get())

}
