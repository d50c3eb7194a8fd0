/*
 * Passes every emitted list of followed authors unchanged to the view model's handleCollect.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.u.FollowedAuthor

class LoadDataCollector(private val viewModel: FollowedAuthorsDetailViewModel) :
	FlowCollector<List<FollowedAuthor>> {
	override suspend fun emit(value: List<FollowedAuthor>) {
		viewModel.handleCollect(value)
	}
}
