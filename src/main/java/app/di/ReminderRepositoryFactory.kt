package app.di

import app.usecase.reminders.ReminderSaver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object ReminderRepositoryFactory: Function2<Scope, DefinitionParameters, ReminderSaver> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ReminderSaver {
        return ReminderSaver(scope.get())
    }
}
