/*
 * Creates a UserHistoryObserver backed by the VelvitroRepository resolved from the Koin scope;
 * passed parameters are ignored.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.userbooks.UserHistoryObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ListEditorFactory: (Scope, ParametersHolder) -> UserHistoryObserver = { scope, _ ->
    UserHistoryObserver(scope.get<VelvitroRepository>())
}
