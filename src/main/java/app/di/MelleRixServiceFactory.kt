/*
 * Creates a ReminderSaver, resolving its one dependency from the Koin scope and ignoring the
 * parameters.
 */
package app.di

import app.usecase.reminders.ReminderSaver
import kotlin.Function2
import org.koin.core.scope.Scope

val MelleRixServiceFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, ReminderSaver> = { it, _ ->
    ReminderSaver(it.get())
}
