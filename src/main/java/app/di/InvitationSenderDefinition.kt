/*
 * Creates an ObserveItemsByIdsUseCase for Koin, and its one dependency is fetched from the
 * requesting scope each time this definition runs.
 */
package app.di

import app.usecase.flags2.ObserveItemsByIdsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InvitationSenderDefinition : (Scope, ParametersHolder) -> ObserveItemsByIdsUseCase {
    override operator fun invoke(_this: Scope, params: ParametersHolder): ObserveItemsByIdsUseCase =
        ObserveItemsByIdsUseCase(_this.get())

}
