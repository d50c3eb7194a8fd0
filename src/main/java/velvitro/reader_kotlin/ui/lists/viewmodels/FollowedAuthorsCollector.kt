/*
 * Receives each emitted list of followed authors, maps every entry to a user identity and passes
 * the mapped list to the view model's handler.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.mapper.toUserIdentity
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.u.FollowedAuthor

class FollowedAuthorsCollector(
        private val viewModel: FollowedUserListsViewModel
) : FlowCollector<List<FollowedAuthor>> {
    override suspend fun emit(associatedAuthors: List<FollowedAuthor>) {
        viewModel.handleCollectFollowedAuthors(associatedAuthors.map { it.toUserIdentity() })
    }
}
