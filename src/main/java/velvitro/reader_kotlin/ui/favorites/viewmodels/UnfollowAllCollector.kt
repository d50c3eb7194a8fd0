/*
 * Updates the view model from each emitted list of favorite records: a non-empty list clears the
 * held favorites and sets Idle, while an empty list sets Empty.
 */
package velvitro.reader_kotlin.ui.favorites.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.w.FavoriteInfo
import velvitro.reader.domain.w.FavoriteRecord
import java.util.ArrayList

class UnfollowAllCollector(
    private val model: FavoritesViewModel
) : FlowCollector<List<FavoriteRecord>> {
    override suspend fun emit(value: List<FavoriteRecord>) {
        if (value.isNotEmpty()) {
            model.listFavorite.clear()
            // Runs after the clear and hands handleCollect an empty FavoriteInfo.
            model.handleCollect(FavoriteInfo(ArrayList(), 0))
            model._viewState.value = FavoritesViewModel.ViewState.Idle
        } else {
            model._viewState.value = FavoritesViewModel.ViewState.Empty
        }
    }
}
