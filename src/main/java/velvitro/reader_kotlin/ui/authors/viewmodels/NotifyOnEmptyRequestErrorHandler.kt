/*
 * Handles a failed search-result flow by putting the view model back into Loading. The error and
 * the collector are both ignored, so nothing is emitted downstream.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState

class NotifyOnEmptyRequestErrorHandler(private val viewModel: FollowedAuthorsDetailViewModel) :
	suspend (FlowCollector<SearchResult>, Throwable) -> Unit {
	override suspend fun invoke(collector: FlowCollector<SearchResult>, error: Throwable) {
		viewModel._viewState.value = ViewState.Loading
	}
}
