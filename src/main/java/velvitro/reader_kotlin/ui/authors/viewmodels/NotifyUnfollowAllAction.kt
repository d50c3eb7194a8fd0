/*
 * Flow action for the unfollow-all path that never touches its collector and emits no values.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.u.FollowedAuthor

class NotifyUnfollowAllAction : suspend (FlowCollector<List<FollowedAuthor>>) -> Unit {
	// No action needed here.
	override suspend fun invoke(collector: FlowCollector<List<FollowedAuthor>>) {
	}
}
