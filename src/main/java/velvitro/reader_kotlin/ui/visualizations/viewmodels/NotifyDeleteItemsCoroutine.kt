/*
 * Runs a list of items through a flow when invoked as a suspend function. Each item is logged and
 * expanded into DeleteItemAction's inner flow. Those inner flows are merged concurrently, and
 * every value they emit scrolls the adapter to it. The start hook runs before any item, and the
 * completion hook then publishes a Content state to the model.
 */
package velvitro.reader_kotlin.ui.visualizations.viewmodels

import velvitro.reader_kotlin.ui.visualizations.model.UiVisualization
import app.mapper.toSubjectUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class NotifyDeleteItemsCoroutine(
        private val items: List<UiVisualization>,
        private val model: VisualizationViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        items.map { it }.asFlow()
            .onEach(NotifyDeleteLogger())
            .flatMapMerge(transform = DeleteItemAction(model))
            .onStart(NotifyDeleteOnCompletion(model))
            .onCompletion {
                // onCompletion also runs on failure or cancellation, so this state is set in every
                // outcome. emptyData is read after all emissions, e.g. true once the adapter holds
                // zero items.
                model._viewState.value = VisualizationViewModel.ViewState.Content(success = true, emptyData = model.adapter.itemCount == 0)
            }
            .collect { value ->
                model.adapter.scrollToItem(value.toSubjectUi())
            }
    }
}
