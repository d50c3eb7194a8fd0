package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList

/** Runs when the unfollow request starts; nothing is done here. */
internal class UnFollowUserListHandler : suspend (FlowCollector<UserList>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UserList>) {
    }
}
