/*
 * Reacts to a failed unfollow-all flow by setting the view model's state to Loading. It discards
 * the error and the collector, so no message reaches the view.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState

class NotifyUnfollowAllErrorHandler(private val viewModel: FollowedAuthorsDetailViewModel) :
	suspend (FlowCollector<List<FollowedAuthor>>, Throwable) -> Unit {
	override suspend fun invoke(collector: FlowCollector<List<FollowedAuthor>>, error: Throwable) {
		viewModel._viewState.value = ViewState.Loading
	}
}
