/*
 * Deletes favorites for a list of string keys: each key becomes a flow of deleted records, these
 * flows are merged concurrently, and each record is removed from the shown records and announced.
 */
package velvitro.reader_kotlin.ui.favorites.viewmodels

import app.mapper.toRecordAdapterFromCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import velvitro.reader.domain.w.FavoriteRecord

class UnfollowSelectedItemsTask(
    private val items: List<String>,
    private val model: FavoritesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        emptyList<FavoriteRecord>()
        items
            .asFlow()
            .onEach { }
            .flatMapMerge { model.deleteFavorites.observeSearchResults(model.getLocalUserId.getSessionToken(), it) }
            .onStart { model._viewState.value = FavoritesViewModel.ViewState.Loading }
            .catch { model._viewState.value = FavoritesViewModel.ViewState.Content(true, false, "") }
            .collect { deleted ->
                // Drop every deleted record from the shown list, then report it
                deleted.forEach {
                    // minus drops only the first equal record, and a null records value leaves the
                    // list unchanged even though the item is still announced.
                    model.records.value?.minus(it.toRecordAdapterFromCategory())?.let { records -> model._records.value = records }
                    model._viewState.value = FavoritesViewModel.ViewState.DeleteItemFromList(it)
                }
            }
    }
}
