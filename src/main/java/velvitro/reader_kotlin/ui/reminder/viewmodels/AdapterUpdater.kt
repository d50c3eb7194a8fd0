package velvitro.reader_kotlin.ui.reminder.viewmodels

import app.mapper.toPublisherUi
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.ScheduledReminder

/**
 * A flow collector responsible for updating the [ReminderViewModel]'s adapter with a new list of mapped items
 * and for publishing the resulting view state.
 *
 * @property viewModel The [ReminderViewModel] instance whose adapter and view state are updated.
 */
class AdapterUpdater(
    private val viewModel: ReminderViewModel,
) : FlowCollector<List<ScheduledReminder>> {
    override suspend fun emit(value: List<ScheduledReminder>) {
        viewModel.adapter.insertItemsAt(0,value.map { it.toPublisherUi() })
        viewModel._viewState.value = ReminderViewModel.UiState.Loaded(success = true, empty = value.isEmpty())
    }
}
