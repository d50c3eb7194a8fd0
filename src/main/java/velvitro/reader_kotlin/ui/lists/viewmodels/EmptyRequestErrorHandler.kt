/*
 * Suspend function value that puts the detail view model into its Error state when a search-result
 * flow fails.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult

/** Shows the error state when the empty-list request fails. */
internal class EmptyRequestErrorHandler(
    private val model: UserListDetailViewModel
) : suspend (FlowCollector<SearchResult>, Throwable) -> Unit {

    /**
     * Neither the collector nor the error is read.
     */
    override suspend fun invoke(collector: FlowCollector<SearchResult>, error: Throwable) {
        model._viewState.value = UserListDetailViewModel.ViewState.Error
    }
}
