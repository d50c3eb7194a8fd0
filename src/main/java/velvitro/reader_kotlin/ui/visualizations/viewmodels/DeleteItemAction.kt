/*
 * Turns a UI item into the id string and type that the typed-item use case takes, and hands back
 * the Flow that the use case returns.
 */
package velvitro.reader_kotlin.ui.visualizations.viewmodels

import velvitro.reader_kotlin.ui.visualizations.model.UiVisualization
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Visualization

internal class DeleteItemAction(
    private val model: VisualizationViewModel
) : suspend (UiVisualization) -> Flow<Visualization> {
    override suspend fun invoke(uiVisualization: UiVisualization): Flow<Visualization> =
        model.deleteVisualization.observeTypedItem(uiVisualization.id.toString(), uiVisualization.visualizationType)
}
