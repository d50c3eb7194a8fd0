/*
 * Supplies a UserLibraryObserver whose single dependency, the VelvitroRepository, comes from the
 * Koin scope; parameters unused.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.userbooks.UserLibraryObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ListRemoteStoreFactory: (Scope, ParametersHolder) -> UserLibraryObserver = { scope, _ ->
    UserLibraryObserver(scope.get<VelvitroRepository>())
}
