/*
 * Creates an ItemListUseCase, resolving its one dependency from the Koin scope by type and
 * ignoring the parameters.
 */
package app.di

import app.usecase.flags2.ItemListUseCase
import kotlin.Function2
import org.koin.core.scope.Scope

val DialogHelperFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, ItemListUseCase> = { it, _ ->
    ItemListUseCase(it.get())
}
