/*
 * Builds a ReminderSaver for Koin, resolving the only constructor argument from the scope; Koin
 * throws if that type is unbound.
 */
package app.di

import app.usecase.reminders.ReminderSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object ReminderRepositoryFactory: Function2<Scope, ParametersHolder, ReminderSaver> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReminderSaver {
        return ReminderSaver(scope.get())
    }
}
