/*
 * Koin definition for GetSessionTokenUseCase: each call builds one instance and fetches its single
 * dependency from the scope by inferred type.
 */
package app.di

import app.usecase.GetSessionTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object RecommendationRepositoryFactory : Function2<Scope, ParametersHolder, GetSessionTokenUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetSessionTokenUseCase {
        return GetSessionTokenUseCase(scope.get())
    }
}
