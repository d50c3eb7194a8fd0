package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.RecordHistory

/**
 * Handles the mapping logic for deleting history items
 */
internal class DeleteHistoryMapper(
    private val viewModel: HistoryViewModel
) : suspend (String) -> Flow<RecordHistory> {
    /**
     * Maps a history item ID to a flow of deleted RecordHistory.
     * Delegates to the delete history use case.
     */
    override suspend operator fun invoke(id: String): Flow<RecordHistory> {
        return viewModel.deleteHistory.observeCheckout(id.toString())
    }
}
