/*
 * Supplies a PromoCodeUseCase built on the VelvitroRepository resolved from the scope, ignoring
 * parameters.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.promo.PromoCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProfileStoreFactory: (Scope, ParametersHolder) -> PromoCodeUseCase = { scope, _ ->
    PromoCodeUseCase(scope.get<VelvitroRepository>())
}
