/*
 * Handles the unfollow-all result: on every emission it reports DeleteAllFromList with the size
 * given at construction.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState

class UnfollowAllCollector(private val viewModel: FollowedAuthorsDetailViewModel, private val size: Int) :
	FlowCollector<List<FollowedAuthor>> {
	override suspend fun emit(value: List<FollowedAuthor>) {
		// A non-empty emission first clears the list through handleCollect with an empty list. An
		// empty emission skips that step but still reports the count.
		if (value.isNotEmpty()) {
			viewModel.handleCollect(arrayListOf())
		}
		viewModel._viewState.value = ViewState.DeleteAllFromList(size)
	}
}
