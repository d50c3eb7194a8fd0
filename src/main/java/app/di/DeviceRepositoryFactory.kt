package app.di

import app.usecase.ObserveUpdateResultUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object DeviceRepositoryFactory : Function2<Scope, DefinitionParameters, ObserveUpdateResultUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ObserveUpdateResultUseCase {
        return ObserveUpdateResultUseCase(scope.get())
    }
}
