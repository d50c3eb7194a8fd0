package app.di

import app.usecase.ClearNotificationsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object ReadingStatsRepositoryFactory : Function2<Scope, DefinitionParameters, ClearNotificationsUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ClearNotificationsUseCase {
        return ClearNotificationsUseCase(scope.get())
    }
}
