/*
 * Turns each record into an availability stream from the view model and sends every result to the
 * adapter as that record's status.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import velvitro.reader.domain.RecordHistory

/**
 * Handles loading availability data for history records
 */
internal class AvailabilityDataLoader(
    private val records: List<RecordHistory>,
    private val viewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Record flows are merged concurrently, so updates arrive in emission order, not list
        // order.
        records.asFlow().flatMapMerge { book ->
            viewModel.getAvailability.observeIssue(book.recordId.toString(), book.issueDate!!)
        }.catch {
            // Any upstream failure stops every merged stream and shows content, empty only when
            // the adapter holds no items.
            viewModel._viewState.value = HistoryViewModel.ViewState.Content(
                success = true,
                emptyData = viewModel.adapter.getItemCount() == 0
            )
        }.collect { availability ->
            val record = records.find { it.recordId == availability.recordId }!!
            // Errors thrown here reach the caller, since catch only covers upstream failures.
            viewModel.adapter.updateItemStatus(
                viewModel.getStatusButton(availability, record),
                availability.recordId.toString()
            )

        }
    }
}
