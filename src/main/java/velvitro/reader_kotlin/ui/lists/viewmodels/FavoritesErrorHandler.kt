/*
 * Error handler for the favorites flow that swallows every throwable, leaving the view model's
 * favorites state as it was.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.w.FavoriteInfo

internal class FavoritesErrorHandler : suspend (FlowCollector<FavoriteInfo>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<FavoriteInfo>, error: Throwable) {
        // Errors while loading favorites are ignored.
    }
}
