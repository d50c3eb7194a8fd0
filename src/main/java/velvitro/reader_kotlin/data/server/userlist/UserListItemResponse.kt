/*
 * Describes one entry inside a user list, decoded by Gson from the objects in
 * UserListResponse.items.
 */
package velvitro.reader_kotlin.data.server.userlist

import com.google.gson.annotations.SerializedName

/**
 * Only id, listId, recordId and title are non-nullable, and resourceTypes holds a list of strings.
 */
data class UserListItemResponse (
    @SerializedName("id") val id: Int,
    @SerializedName("listId") val listId: Int,
    @SerializedName("recordId") val recordId: String,
    @SerializedName("title") val title: String,
    @SerializedName("coverUrl") val coverUrl: String?,
    @SerializedName("creationDate") val creationDate: Long?,
    @SerializedName("resourceTypes") val resourceTypes: List<String>?,
    @SerializedName("specialFormat") val specialFormat: String?
)
