package app.di

import app.usecase.ObserveClientLibraryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object UserRepositoryFactory : Function2<Scope, DefinitionParameters, ObserveClientLibraryUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ObserveClientLibraryUseCase {
        return ObserveClientLibraryUseCase(scope.get())
    }
}
