package app.di

import app.usecase.ObserveCheckoutsPageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object SearchRepositoryFactory : Function2<Scope, DefinitionParameters, ObserveCheckoutsPageUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ObserveCheckoutsPageUseCase {
        return ObserveCheckoutsPageUseCase(scope.get())
    }
}
