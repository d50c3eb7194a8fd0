package app.di

import app.usecase.reminders.ReminderByIdObserver
import app.usecase.reminders.ReminderCountObserver
import app.usecase.reminders.ReminderSaver
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object SettingsAddReminderViewModelFactory :
    Function2<Scope, DefinitionParameters, SettingsAddReminderViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SettingsAddReminderViewModel {
        return SettingsAddReminderViewModel(
            scope.get<a0>(),
            scope.get<ReminderSaver>(),
            scope.get<ReminderByIdObserver>(),
            scope.get<ReminderCountObserver>(),
        )
    }
}
