/*
 * When used as a flow catch handler for followed-author loads, it neither emits nor rethrows, so
 * the flow just ends.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.u.FollowedAuthor

class LoadDataErrorHandler : suspend (FlowCollector<List<FollowedAuthor>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FollowedAuthor>>, error: Throwable) {
        // Errors while loading followed authors are ignored
    }
}
