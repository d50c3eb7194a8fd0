/*
 * Describes one user list with its owner, visibility, counters and entries. It nests
 * UserListItemResponse objects and is itself nested in GetUserListResponse.items.
 */
package velvitro.reader_kotlin.data.server.userlist

import com.google.gson.annotations.SerializedName

/**
 * The JSON key followedByActiveUser is read into the shorter property followed. Only id, userId
 * and name are non-nullable fields.
 */
data class UserListResponse (
    @SerializedName("id") val id: Int,
    @SerializedName("userId") val userId: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("privateList") val privateList: Boolean?,
    @SerializedName("visits") val visits: Int?,
    @SerializedName("creationDate") val creationDate: Long?,
    @SerializedName("items") val items: List<UserListItemResponse>?,
    @SerializedName("selectedCoverIdx") val selectedCoverIdx: Int?,
    @SerializedName("followers") val followers: Int?,
    @SerializedName("followedByActiveUser") val followed: Boolean?
)
