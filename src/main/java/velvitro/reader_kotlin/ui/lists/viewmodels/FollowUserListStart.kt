/*
 * Declares a private suspend extension on a UserList flow collector whose body is empty.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.userlists.UserList

private suspend fun FlowCollector<UserList>.followUserListStart() {

}
