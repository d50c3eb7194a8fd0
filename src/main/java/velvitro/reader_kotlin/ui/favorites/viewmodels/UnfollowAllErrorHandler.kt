/*
 * Handles any error from a flow of favorite record lists by setting the view model to Empty,
 * ignoring both the error and the collector.
 */
package velvitro.reader_kotlin.ui.favorites.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.w.FavoriteRecord

class UnfollowAllErrorHandler(
    private val model: FavoritesViewModel
) : suspend (FlowCollector<List<FavoriteRecord>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<FavoriteRecord>>,
        error: Throwable
    ) {
        model._viewState.value = FavoritesViewModel.ViewState.Empty
    }
}
