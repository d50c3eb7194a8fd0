package velvitro.reader_kotlin.ui.visualizations.viewmodels

import velvitro.reader_kotlin.ui.visualizations.model.UiVisualization

internal class NotifyDeleteLogger : suspend (UiVisualization) -> Unit {
    override suspend fun invoke(uiVisualization: UiVisualization) {
        // The rendered text is not used any further.
        uiVisualization.toString()
    }
}
