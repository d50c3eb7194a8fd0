/*
 * Builds a GetLibraryInfoUseCase from one scope lookup, and every call to invoke constructs a
 * fresh instance.
 */
package app.di

import app.usecase.GetLibraryInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderSettingsHolderDefinition : (Scope, ParametersHolder) -> GetLibraryInfoUseCase {
    override operator fun invoke(_this: Scope, params: ParametersHolder): GetLibraryInfoUseCase =
        GetLibraryInfoUseCase(_this.get())

}
