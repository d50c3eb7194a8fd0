/*
 * Describes a user list with its counters, flags and contained items.
 */
package velvitro.reader.domain.userlists

data class UserList(
        val id: Int,
        val userId: String,
        val name: String,
        val description: String?,
        val privateList: Boolean,
        val visits: Int,
        val followers: Int?,
        val creationDate: Long?,
        var items: List<UserListItem>?,
        var owner: Boolean,
        val selectedCoverIdx: Int,
        val followed: Boolean
)
