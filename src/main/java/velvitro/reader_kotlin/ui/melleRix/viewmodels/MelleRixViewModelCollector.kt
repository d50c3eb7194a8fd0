/*
 * For each emitted purchase suggestion, removes the matching course item from the view model's
 * adapter, then publishes a one-shot Content state that flags whether the list is now empty.
 */
package velvitro.reader_kotlin.ui.melleRix.viewmodels

import app.mapper.toCourseEntity
import app.ui.binding.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader_kotlin.ui.melleRix.viewmodels.MelleRixViewModel.ViewState

class MelleRixViewModelCollector(private val viewModel: MelleRixViewModel) :
    FlowCollector<PurchaseSuggestion> {

    override suspend fun emit(value: PurchaseSuggestion) {
        viewModel.adapter.removeItem(value.toCourseEntity())
        // This is read after the removal, so removing the last item gives true.
        val emptyData = (viewModel.adapter.itemCount == 0)
        viewModel._viewState.value = SingleUseValue(ViewState.Content(true, emptyData))
    }
}
