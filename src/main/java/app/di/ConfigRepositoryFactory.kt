package app.di

import app.usecase.SetSyncEnabledUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object ConfigRepositoryFactory : Function2<Scope, DefinitionParameters, SetSyncEnabledUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SetSyncEnabledUseCase {
        return SetSyncEnabledUseCase(scope.get())
    }
}
