/*
 * Constructs GetLibraryInfoUseCase for Koin, filling its one constructor parameter from the scope
 * by inferred type.
 */
package app.di

import app.usecase.GetLibraryInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object SessionManagerFactory : Function2<Scope, ParametersHolder, GetLibraryInfoUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLibraryInfoUseCase {
        return GetLibraryInfoUseCase(scope.get())
    }
}
