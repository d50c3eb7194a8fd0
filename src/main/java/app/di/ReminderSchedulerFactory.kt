/*
 * Produces a ReminderByIdObserver per invocation, with its single dependency taken from the Koin
 * scope by the parameter's inferred type.
 */
package app.di

import app.usecase.reminders.ReminderByIdObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object ReminderSchedulerFactory :  Function2<Scope, ParametersHolder, ReminderByIdObserver> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReminderByIdObserver {
        return ReminderByIdObserver(scope.get())
    }
}
