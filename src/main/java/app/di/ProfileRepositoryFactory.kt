/*
 * Creates an ObserveClientLibraryUseCase, resolving its single dependency from the Koin scope; the
 * parameters are left unused.
 */
package app.di

import app.usecase.ObserveClientLibraryUseCase
import kotlin.Function2
import org.koin.core.scope.Scope

val ProfileRepositoryFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, ObserveClientLibraryUseCase> = { it, _ ->
    ObserveClientLibraryUseCase(it.get())
}
