/*
 * Maps each emitted search result to course UI data, wraps it in a SingleUseValue and posts it to
 * the view model's search navigation LiveData.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.mapper.toCourseUi
import app.ui.binding.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult

class SearchNavigationCollector(
        private val viewModel: FollowedUserListsViewModel
) : FlowCollector<SearchResult> {
    override suspend fun emit(searchResult: SearchResult) {
        viewModel._navigateToSearch.value = SingleUseValue(searchResult.toCourseUi())
    }
}
