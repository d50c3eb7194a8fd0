/*
 * Runs when the unfollow-selected flow finishes and reports DeleteAllFromList with the number of
 * ids it was built with. Because the error is nullable, it fires on success and on failure alike:
 * three ids give DeleteAllFromList(3) either way.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState

class NotifyUnfollowSelectedCompletion(
	private val viewModel: FollowedAuthorsDetailViewModel,
	private val items: List<String>
) : suspend (FlowCollector<List<FollowedAuthor>>, Throwable?) -> Unit {
	override suspend fun invoke(collector: FlowCollector<List<FollowedAuthor>>, error: Throwable?) {
		viewModel._viewState.value = ViewState.DeleteAllFromList(items.size)
	}
}
