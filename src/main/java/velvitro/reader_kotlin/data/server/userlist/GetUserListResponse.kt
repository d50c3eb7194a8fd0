/*
 * Wraps one page of user lists together with its paging counters, as decoded by Gson.
 */
package velvitro.reader_kotlin.data.server.userlist

import com.google.gson.annotations.SerializedName

/**
 * The items list is non-nullable, while all four paging counters are nullable.
 */
data class GetUserListResponse (
    @SerializedName("numPages") val numPages: Int?,
    @SerializedName("itemsTotal") val itemsTotal: Int?,
    @SerializedName("itemsPerPage") val itemsPerPage: Int?,
    @SerializedName("page") val page: Int?,
    @SerializedName("items") val items: List<UserListResponse>)
