package velvitro.reader_kotlin.ui.history.viewmodels

import app.mapper.toBookUiFromEntity
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.RecordHistory

/**
 * Handles the logic for collecting history data from the flow
 */
class LoadDataCollector(
    private val viewModel: HistoryViewModel,
    private val index: Int
) : FlowCollector<List<RecordHistory>> {

    override suspend fun emit(value: List<RecordHistory>) {
        // Update adapter with new items
        viewModel.adapter.updateItems(index, value.map { it.toBookUiFromEntity() })

        // Load availability data for the items
        viewModel.getAvailabilityData(value)
    }
}
