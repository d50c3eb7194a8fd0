/*
 * Creates a GetLibraryInfoUseCase, resolving its single dependency from the Koin scope; the
 * parameters are ignored.
 */
package app.di

import app.usecase.GetLibraryInfoUseCase
import kotlin.Function2
import org.koin.core.scope.Scope

val HelpRepositoryCreator: Function2<Scope, org.koin.core.parameter.ParametersHolder, GetLibraryInfoUseCase> = { it, _ ->
    GetLibraryInfoUseCase(it.get())
}
