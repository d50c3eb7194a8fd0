/*
 * Koin definition function: each call builds a new ConfigUseCase around the scope's
 * UserAccountRepository, looked up with no qualifier and no parameters. The passed parameters are
 * unused.
 */
package app.di

import app.data.repository.UserAccountRepository
import app.usecase.flags2.ConfigUseCase

internal object ConfigUseCaseFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ConfigUseCase {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): ConfigUseCase = ConfigUseCase(
        scope.get<UserAccountRepository>(
            UserAccountRepository::class,
            null,
            null
        )
    )
}
