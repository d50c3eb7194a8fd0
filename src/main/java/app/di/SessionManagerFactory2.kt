package app.di

import app.usecase.GetLibraryInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object SessionManagerFactory2 : Function2<Scope, DefinitionParameters, GetLibraryInfoUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetLibraryInfoUseCase {
        return GetLibraryInfoUseCase(scope.get())
    }
}
