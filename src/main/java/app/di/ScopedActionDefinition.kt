/*
 * Koin definition function that builds a ReminderExistsObserver around the scope's
 * VelvitroRepository; any parameters passed at injection are ignored.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.usecase.reminders.ReminderExistsObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScopedActionDefinition: (Scope, ParametersHolder) -> ReminderExistsObserver {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReminderExistsObserver =
        ReminderExistsObserver(scope.get<VelvitroRepository>())
}
