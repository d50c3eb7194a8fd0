/*
 * Koin definition returning a new ObserveClientLibraryUseCase on each call, with its only
 * constructor argument pulled from the scope by inferred type.
 */
package app.di

import app.usecase.ObserveClientLibraryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object UserRepositoryFactory : Function2<Scope, ParametersHolder, ObserveClientLibraryUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveClientLibraryUseCase {
        return ObserveClientLibraryUseCase(scope.get())
    }
}
