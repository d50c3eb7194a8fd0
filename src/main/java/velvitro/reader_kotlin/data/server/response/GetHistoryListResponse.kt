/*
 * One past checkout from the server's history list, read by Gson; every field is nullable, so an
 * absent key becomes null.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike the hold response, startTime and endTime arrive as JSON numbers here and are read as
 * Long.
 */
data class GetHistoryListResponse (
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("patronId") val patronId: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("startTime") val startTime: Long? = null,
    @SerializedName("endTime") val endTime: Long? = null,
    @SerializedName("checkoutId") val checkoutId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("issueDate") val issueDate: String? = null,
    @SerializedName("specialFormat") val specialFormat: String? = null
)
