/*
 * Builds ObserveUpdateResultUseCase for Koin; its only constructor parameter is resolved from the
 * scope, so a missing binding makes creation fail.
 */
package app.di

import app.usecase.ObserveUpdateResultUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object DeviceRepositoryFactory : Function2<Scope, ParametersHolder, ObserveUpdateResultUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveUpdateResultUseCase {
        return ObserveUpdateResultUseCase(scope.get())
    }
}
