package app.di

import app.data.repository.MainRepository
import app.usecase.reminders.ReminderSaver
import org.koin.core.scope.Scope

object ScopedFactoryZ0 : (Scope, l.c.c.i.a) -> ReminderSaver {
  override fun invoke(p1: Scope, p2: l.c.c.i.a): ReminderSaver {
    return ReminderSaver(p1.get<MainRepository>())
  }
}
