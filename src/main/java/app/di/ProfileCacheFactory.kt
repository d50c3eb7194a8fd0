/*
 * Creates a UserLibraryObserver, resolving its one dependency from the Koin scope by type and
 * ignoring the parameters.
 */
package app.di

import app.usecase.userbooks.UserLibraryObserver
import kotlin.Function2
import org.koin.core.scope.Scope

val ProfileCacheFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, UserLibraryObserver> = { it, _ ->
    UserLibraryObserver(it.get())
}
