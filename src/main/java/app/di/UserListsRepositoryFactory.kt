/*
 * Constructs a new GetSessionTokenUseCase on each call, filling its one argument from the Koin
 * scope by type.
 */
package app.di

import app.usecase.GetSessionTokenUseCase
import kotlin.Function2
import org.koin.core.scope.Scope

val UserListsRepositoryFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, GetSessionTokenUseCase> = { it, _ ->
    GetSessionTokenUseCase(it.get())
}
