/*
 * Gives a suspend function over a search-result collector that sets the detail view model's view
 * state to loading and emits nothing.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult

/** Shows the loading state when the empty-list request starts. */
internal class EmptyRequestHandler(
    private val model: UserListDetailViewModel
) : suspend (FlowCollector<SearchResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SearchResult>) {
        // Writes the view model's state directly from this separate class.
        model._viewState.value = UserListDetailViewModel.ViewState.Loading
    }
}
