/*
 * Cancels a batch of holds inside a coroutine. The hold ids become a flow, each id is expanded
 * into model.cancelHold.observeBook's flow, and these are merged concurrently. Each emitted hold
 * scrolls the adapter to its UI item. Loading is published before collection starts, and a content
 * state is published when the flow ends.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import app.holds.domain.UiHold
import app.mapper.toBookUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

// Cancels every given hold and passes each cancelled hold on to the adapter.
class NotifyCancelHoldsCoroutine(private val holds: List<UiHold>, private val model: HoldsViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On an error, catch sets the content state and onCompletion then sets the same state
        // again. An empty holds list still goes from Loading straight to Content.
        holds.map { it.id }
            .asFlow()
            .onEach { }
            .flatMapMerge { id -> model.cancelHold.observeBook(id) }
            .onStart { model._viewState.value = HoldsViewModel.ViewState.Loading }
            .catch { model._viewState.value = HoldsViewModel.ViewState.Content(true, model.adapter.itemCount == 0) }
            .onCompletion { model._viewState.value = HoldsViewModel.ViewState.Content(true, model.adapter.itemCount == 0) }
            .collect { hold -> model.adapter.scrollToItem(hold.toBookUi()) }
    }
}
