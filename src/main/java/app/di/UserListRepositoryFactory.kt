/*
 * Creates a ListCreator backed by the VelvitroRepository taken from the Koin scope; parameters
 * unused.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.lists.ListCreator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UserListRepositoryFactory: (Scope, ParametersHolder) -> ListCreator = { scope, _ ->
    ListCreator(scope.get<VelvitroRepository>())
}
