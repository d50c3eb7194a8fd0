/*
 * Carries one hold record parsed by Gson: title, author, cover and format details beside the
 * hold's timing and availability.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor for Gson to use, and
 * keys missing from the JSON keep these defaults; id and specialFormat are var and can be
 * reassigned after parsing.
 */
data class RequestHoldResponse (
    @SerializedName("id") var id: String? = null,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("available") val available: Boolean = false,
    @SerializedName("startTime") val startTime: String? = null,
    @SerializedName("notifiedTime") val notifiedTime: String? = null,
    @SerializedName("availableUntilTime") val availableUntilTime: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("issueDate") val issueDate: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("coverURL") val coverURL: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("physicalFormat") val physicalFormat: String = "",
    @SerializedName("parentRecordId") val parentRecordId: String = "" ,
    @SerializedName("specialFormat") var specialFormat: String? = null
)
