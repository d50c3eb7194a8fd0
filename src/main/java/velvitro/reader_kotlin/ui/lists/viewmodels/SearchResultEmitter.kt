/*
 * Handles each search result by updating the view state, then mapping the result and sending it
 * once as a navigation event.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.mapper.toCourseUi
import app.ui.binding.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult

class SearchResultEmitter(
    private val model: OwnUserListsViewModel,
) : FlowCollector<SearchResult> {

    override suspend fun emit(value: SearchResult) {
        val list = value.records
        // A null list leaves view state unchanged, while an empty list sets the second Content
        // flag to true.
        if (list != null) {
            model._viewState.value = OwnUserListsViewModel.ViewState.Content(true, list.isEmpty())
        }
        val searchResultUi = value.toCourseUi()
        model._navigateToSearch.value = SingleUseValue(searchResultUi)
    }
}
