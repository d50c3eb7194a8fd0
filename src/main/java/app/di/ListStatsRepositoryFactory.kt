/*
 * Builds a UserBooksByIdsObserver from the VelvitroRepository resolved through the Koin scope,
 * ignoring the ParametersHolder it receives.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.userbooks.UserBooksByIdsObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ListStatsRepositoryFactory: (Scope, ParametersHolder) -> UserBooksByIdsObserver = { scope, _ ->
    UserBooksByIdsObserver(scope.get<VelvitroRepository>())
}
