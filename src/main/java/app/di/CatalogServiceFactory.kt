/*
 * Creates an ObserveRecordDetailUseCase, resolving its one dependency from the Koin scope and
 * ignoring the parameters.
 */
package app.di

import app.usecase.ObserveRecordDetailUseCase
import kotlin.Function2
import org.koin.core.scope.Scope

val CatalogServiceFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, ObserveRecordDetailUseCase> = { it, _ ->
    ObserveRecordDetailUseCase(it.get())
}
