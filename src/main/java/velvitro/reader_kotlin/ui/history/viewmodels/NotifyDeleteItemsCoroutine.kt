/*
 * Deletes the given history items as a coroutine body. Each item's checkout id flows through
 * DeleteItemsNotifier, then DeleteHistoryMapper, whose inner flows run concurrently, and each
 * outcome is reported to the HistoryViewModel. Start, error and result handling go through
 * separate handler objects.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import app.history.model.UiRecordHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onEach

@OptIn(FlowPreview::class)
internal class NotifyDeleteItemsCoroutine(
    private val itemsToDelete: List<UiRecordHistory>,
    private val historyViewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        itemsToDelete
            .map { it.checkoutId }
            .asFlow()
            .onEach(DeleteItemsNotifier())
            .flatMapMerge(
                transform = DeleteHistoryMapper(
                    historyViewModel
                )
            )
            .onStart(DeleteItemsStartHandler(historyViewModel))
            .catch(DeleteItemsErrorHandler(historyViewModel))
            .collect(DeleteItemsCollector(historyViewModel))
    }
}
