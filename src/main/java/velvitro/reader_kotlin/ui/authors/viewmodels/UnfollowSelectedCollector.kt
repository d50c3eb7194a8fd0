/*
 * For each author in an emitted unfollow result, sets a DeleteItemFromList state and then calls
 * loadData to reload the list.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.u.FollowedAuthor
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState

class UnfollowSelectedCollector(private val viewModel: FollowedAuthorsDetailViewModel) :
	FlowCollector<List<FollowedAuthor>> {
	override suspend fun emit(value: List<FollowedAuthor>) {
		// An empty list sets no state and goes straight to the reload.
		value.forEach {
			viewModel._viewState.value = ViewState.DeleteItemFromList(it)
		}
		viewModel.loadData()
	}
}
