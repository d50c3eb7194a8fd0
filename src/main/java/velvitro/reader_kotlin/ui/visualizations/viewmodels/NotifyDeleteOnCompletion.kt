/*
 * Ignores its collector and sets the shared view state to Loading; the function type fits a Flow
 * onStart block.
 */
package velvitro.reader_kotlin.ui.visualizations.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Visualization

internal class NotifyDeleteOnCompletion(
    private val model: VisualizationViewModel
) : suspend (FlowCollector<Visualization>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Visualization>) {
        model._viewState.value = VisualizationViewModel.ViewState.Loading
    }
}
