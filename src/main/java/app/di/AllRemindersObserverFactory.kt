/*
 * Koin definition function: each call builds a new AllRemindersObserver around the
 * VelvitroRepository resolved from the given scope, and the parameters are ignored.
 */
package app.di

import app.data.repository.VelvitroRepository as MainRepository
import app.usecase.reminders.AllRemindersObserver
import org.koin.core.scope.Scope

object AllRemindersObserverFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> AllRemindersObserver {
  override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): AllRemindersObserver {
    return AllRemindersObserver(p1.get<MainRepository>())
  }
}
