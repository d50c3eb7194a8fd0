/*
 * Two search error handlers, one for each list view model, act the same way: on any thrown error
 * they set that model's view state to Error and ignore the collector and the error details.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult

class SearchErrorHandler(
        private val viewModel: FollowedUserListsViewModel
) : suspend (FlowCollector<SearchResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SearchResult>, error: Throwable) {
        viewModel._viewState.value =
            FollowedUserListsViewModel.ViewState.Error
    }
}

internal class OwnListsSearchErrorHandler(
    private val model: OwnUserListsViewModel,
) : suspend (FlowCollector<SearchResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SearchResult>, error: Throwable) {
        // Nothing is emitted, so no search result reaches the collector after a failure.
        model._viewState.value = OwnUserListsViewModel.ViewState.Error
    }
}
