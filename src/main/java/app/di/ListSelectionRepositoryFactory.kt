/*
 * Produces a ListEntriesByIdsObserver over the VelvitroRepository looked up in the given scope,
 * disregarding any resolution parameters.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.lists.ListEntriesByIdsObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ListSelectionRepositoryFactory: (Scope, ParametersHolder) -> ListEntriesByIdsObserver = { scope, _ ->
    ListEntriesByIdsObserver(scope.get<VelvitroRepository>())
}
