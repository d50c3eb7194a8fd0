/*
 * Each emitted list of holds is mapped to UI items and given to the adapter at the stored
 * position. A content state then records whether the adapter is now empty.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import app.mapper.toBookUi
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Hold

class LoadDataCollector(private val model: HoldsViewModel, private val position: Int) :
    FlowCollector<List<Hold>> {
    override suspend fun emit(value: List<Hold>) {
        val adapter = model.adapter
        adapter.updateHistory(position, value.map { it.toBookUi() })
        // itemCount is read after the update, so the empty flag reflects the new list.
        model._viewState.value = HoldsViewModel.ViewState.Content(true, model.adapter.itemCount == 0)
    }
}
