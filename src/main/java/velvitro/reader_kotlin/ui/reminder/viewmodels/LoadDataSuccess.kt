package velvitro.reader_kotlin.ui.reminder.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.ScheduledReminder

/**
 * Sets the [ReminderViewModel]'s view state to loading when collection of the reminder data starts.
 *
 * @property viewModel The [ReminderViewModel] whose view state is updated.
 */
internal class LoadDataSuccess(
    private val viewModel: ReminderViewModel,
) : suspend (FlowCollector<List<ScheduledReminder>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ScheduledReminder>>) {
        viewModel._viewState.value = ReminderViewModel.UiState.Loading
    }
}
