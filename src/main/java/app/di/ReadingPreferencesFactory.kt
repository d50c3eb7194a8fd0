/*
 * Creates an UpdateFlagUseCase, resolving its single dependency from the Koin scope; the
 * parameters are ignored.
 */
package app.di

import app.usecase.UpdateFlagUseCase
import kotlin.Function2
import org.koin.core.scope.Scope

val ReadingPreferencesFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, UpdateFlagUseCase> = { it, _ ->
    UpdateFlagUseCase(it.get())
}
