/*
 * Creates a ReminderCountObserver backed by the VelvitroRepository from the Koin scope; any passed
 * parameters are ignored.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.reminders.ReminderCountObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PreferencesStoreFactory: (Scope, ParametersHolder) -> ReminderCountObserver = { scope, _ ->
    ReminderCountObserver(scope.get<VelvitroRepository>())
}
