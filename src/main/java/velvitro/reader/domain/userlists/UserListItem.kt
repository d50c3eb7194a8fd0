/*
 * Describes one record placed in a user list, linked to it through listId.
 */
package velvitro.reader.domain.userlists

data class UserListItem(
        val id: Int,
        val listId: Int,
        val recordId: String,
        val title: String,
        val coverUrl: String?,
        val creationDate: Long?,
        val  resourceTypes: List<String>?,
        val specialFormat: String
)
