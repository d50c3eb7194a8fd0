package app.di

import app.usecase.reminders.ReminderSaver
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

val MelleRixServiceFactory: Function2<Scope, l.c.c.i.a, ReminderSaver> = { it, _ ->
    ReminderSaver(it.get())
}
