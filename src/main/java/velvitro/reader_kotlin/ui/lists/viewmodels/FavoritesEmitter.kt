/*
 * Handles each favorite-info emission for OwnUserListsViewModel: when label is 0 it also publishes
 * the total and picks between the list and its empty view, then it appends mapped favorites to
 * listRecord and publishes at most its first 20.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.mapper.toRecordAdapterFromCategory
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.w.FavoriteInfo

class FavoritesEmitter(
    private val label: Int,
    private val model: OwnUserListsViewModel,
) : FlowCollector<FavoriteInfo> {

    override suspend fun emit(value: FavoriteInfo) {
        if (label == 0) {
            model._favoriteElements.value = value.totalFavorites
            if (value.favorites.isNotEmpty()) {
                model._visibilityFavorites.value = 0
                model._visibilityEmptyViewFavorites.value = 8
            } else {
                model._visibilityEmptyViewFavorites.value = 0
                model._visibilityFavorites.value = 8
            }
        }
        // listRecord is not cleared here, so records pile up across emissions; with 35 stored, the
        // published slice covers indices 0 to 19.
        for (favorite in value.favorites) {
            model.listRecord.add(favorite.toRecordAdapterFromCategory())
        }
        // Show at most the first 20 records.
        model._favoriteRecords.value = model.listRecord.subList(
            0,
            if (model.listRecord.size < 20) model.listRecord.size else 20
        )
    }
}
