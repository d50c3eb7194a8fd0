/*
 * Creates a RecordObserver, resolving its single dependency from the Koin scope; the parameters
 * are ignored.
 */
package app.di

import app.usecase.records.RecordObserver
import kotlin.Function2
import org.koin.core.scope.Scope

val ListsDialogHelperFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, RecordObserver> = { it, _ ->
    RecordObserver(it.get())
}
