/*
 * Maps each emitted search result to its course UI model and posts it, wrapped in SingleUseValue,
 * to the view model's search-navigation LiveData.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import app.mapper.toCourseUi
import app.ui.binding.SingleUseValue
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult

class SearchNavigationCollector(private val viewModel: FollowedAuthorsDetailViewModel) :
	FlowCollector<SearchResult> {
	override suspend fun emit(value: SearchResult) {
		viewModel._navigateToSearch.value = SingleUseValue(value.toCourseUi())
	}
}
