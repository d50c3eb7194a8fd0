/*
 * Supplies a GetLibraryInfoUseCase whose sole dependency, the VelvitroRepository, is looked up in
 * the Koin scope; parameters go unused.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.GetLibraryInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BookListStoreFactory: (Scope, ParametersHolder) -> GetLibraryInfoUseCase = { scope, _ ->
    GetLibraryInfoUseCase(scope.get<VelvitroRepository>())
}
