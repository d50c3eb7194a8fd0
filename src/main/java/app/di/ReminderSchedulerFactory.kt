package app.di

import app.usecase.reminders.ReminderByIdObserver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object ReminderSchedulerFactory :  Function2<Scope, DefinitionParameters, ReminderByIdObserver> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ReminderByIdObserver {
        return ReminderByIdObserver(scope.get())
    }
}
