package app.di

import app.data.repository.MainRepository
import app.usecase.reminders.AllRemindersObserver
import org.koin.core.scope.Scope

object ScopedFactoryY0 : (Scope, l.c.c.i.a) -> AllRemindersObserver {
  override fun invoke(p1: Scope, p2: l.c.c.i.a): AllRemindersObserver {
    return AllRemindersObserver(p1.get<MainRepository>())
  }
}
