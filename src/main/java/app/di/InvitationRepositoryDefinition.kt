/*
 * Creates an ObserveItemsUseCase for Koin, obtaining its only dependency from the requesting scope
 * by parameter type.
 */
package app.di

import app.usecase.flags2.ObserveItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InvitationRepositoryDefinition : (Scope, ParametersHolder) -> ObserveItemsUseCase {
    override operator fun invoke(_this: Scope, params: ParametersHolder): ObserveItemsUseCase =
        ObserveItemsUseCase(_this.get())

}
