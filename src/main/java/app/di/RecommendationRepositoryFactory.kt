package app.di

import app.usecase.GetSessionTokenUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object RecommendationRepositoryFactory : Function2<Scope, DefinitionParameters, GetSessionTokenUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetSessionTokenUseCase {
        return GetSessionTokenUseCase(scope.get())
    }
}
