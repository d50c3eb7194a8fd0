package velvitro.reader_kotlin.ui.history.viewmodels

import app.mapper.toBookUiFromEntity
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.RecordHistory

/**
 * Handles the collection phase of deleting history items
 */
class DeleteItemsCollector(
    private val viewModel: HistoryViewModel
) : FlowCollector<RecordHistory> {

    override suspend fun emit(value: RecordHistory) {
        // Pass the deleted item to the adapter
        viewModel.adapter.scrollToItem(value.toBookUiFromEntity())
    }
}
