package app.di

import app.usecase.ObserveCheckoutUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object AccountRepositoryFactory : Function2<Scope, DefinitionParameters, ObserveCheckoutUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ObserveCheckoutUseCase {
        return ObserveCheckoutUseCase(scope.get())
    }
}
