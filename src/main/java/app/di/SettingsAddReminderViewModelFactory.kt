/*
 * Builds SettingsAddReminderViewModel for Koin from a CoroutineDispatcher, ReminderSaver,
 * ReminderByIdObserver and ReminderCountObserver, each taken from the scope.
 */
package app.di

import app.usecase.reminders.ReminderByIdObserver
import app.usecase.reminders.ReminderCountObserver
import app.usecase.reminders.ReminderSaver
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object SettingsAddReminderViewModelFactory :
    Function2<Scope, ParametersHolder, SettingsAddReminderViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsAddReminderViewModel {
        // Arguments are positional: each explicit type argument picks the binding for its slot,
        // and the lookups run in order, throwing on the first missing one.
        return SettingsAddReminderViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<ReminderSaver>(),
            scope.get<ReminderByIdObserver>(),
            scope.get<ReminderCountObserver>(),
        )
    }
}
