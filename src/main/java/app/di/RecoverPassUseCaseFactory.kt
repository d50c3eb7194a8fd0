/*
 * Creates an IdentifierFlagObserver, resolving its one dependency from the Koin scope by type; the
 * parameters go unused.
 */
package app.di

import app.usecase.flags.IdentifierFlagObserver
import kotlin.Function2
import org.koin.core.scope.Scope

val RecoverPassUseCaseFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, IdentifierFlagObserver> = { it, _ ->
    IdentifierFlagObserver(it.get())
}
