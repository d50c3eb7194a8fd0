/*
 * Creates an ObserveCountUseCase, resolving its single dependency from the Koin scope; the
 * parameters go unused.
 */
package app.di

import app.usecase.ObserveCountUseCase
import kotlin.Function2
import org.koin.core.scope.Scope

val MoreRepositoryFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, ObserveCountUseCase> = { it, _ ->
    ObserveCountUseCase(it.get())
}
