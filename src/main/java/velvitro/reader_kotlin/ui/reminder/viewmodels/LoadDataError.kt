package velvitro.reader_kotlin.ui.reminder.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.ScheduledReminder

/**
 * Handles a failure in loading reminder data.
 *
 * Updates the view state of the [ReminderViewModel] to a `Result` that carries the error message
 * of the provided [Throwable], leaving the other `Result` values at their defaults.
 *
 * @property viewModel The [ReminderViewModel] whose view state is updated.
 */
internal class LoadDataError(
    private val viewModel: ReminderViewModel,
) : suspend (FlowCollector<List<ScheduledReminder>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<ScheduledReminder>>,
        throwable: Throwable,
    ) {
        viewModel._viewState.value = ReminderViewModel.UiState.Loaded(error = throwable.localizedMessage)
    }
}
