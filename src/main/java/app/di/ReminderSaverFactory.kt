/*
 * Koin definition function: each call builds a new ReminderSaver around the scope's
 * VelvitroRepository, and the parameters are ignored.
 */
package app.di

import app.data.repository.VelvitroRepository as MainRepository
import app.usecase.reminders.ReminderSaver
import org.koin.core.scope.Scope

object ReminderSaverFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ReminderSaver {
  override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): ReminderSaver {
    return ReminderSaver(p1.get<MainRepository>())
  }
}
