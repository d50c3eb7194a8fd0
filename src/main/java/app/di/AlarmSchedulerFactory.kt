/*
 * Builds an AlarmReminderScheduler for Koin from two dependencies resolved from the calling scope,
 * and hands it out typed as AnalyticsTracker.
 */
package app.di

import app.datasource.AnalyticsTracker
import app.reminders.AlarmReminderScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlarmSchedulerFactory : (Scope, ParametersHolder) -> AnalyticsTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker =
        AlarmReminderScheduler(scope.get(), scope.get())
}
