/*
 * Creates a GetSettingsUseCase, resolving its single dependency from the Koin scope; the
 * parameters are ignored.
 */
package app.di

import app.usecase.GetSettingsUseCase
import kotlin.Function2
import org.koin.core.scope.Scope

val SettingsFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, GetSettingsUseCase> = { it, _ ->
    GetSettingsUseCase(it.get())
}
