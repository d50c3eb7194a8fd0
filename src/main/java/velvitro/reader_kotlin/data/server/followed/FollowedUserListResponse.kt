/*
 * Pairs a nested UserListResponse, decoded from the list key, with its followDate as a Long.
 */
package velvitro.reader_kotlin.data.server.followed

import com.google.gson.annotations.SerializedName
import velvitro.reader_kotlin.data.server.userlist.UserListResponse

data class FollowedUserListResponse(
    @SerializedName("list") val list: UserListResponse,
    @SerializedName("followDate") val followDate: Long
)
