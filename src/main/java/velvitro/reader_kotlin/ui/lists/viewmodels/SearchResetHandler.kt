/*
 * Flow callback for search results that resets the view model's view state to Idle whenever it is
 * invoked; the collector is not used.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult

internal class SearchResetHandler(
    private val model: OwnUserListsViewModel,
) : suspend (FlowCollector<SearchResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SearchResult>) {
        model._viewState.value = OwnUserListsViewModel.ViewState.Idle
    }
}
