/*
 * Describes one hold as the server returns it, including queue position, availability and timing,
 * all kept as nullable values so Gson leaves absent keys null.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key for recordHunkId is spelled recordhunkId with a lowercase h and must stay exact;
 * times and holdQueuePosition come as strings, so any numeric or time comparison needs parsing
 * first.
 */
data class GetHoldResponse (
   @SerializedName("patronId") val patronId: String? = null,
   @SerializedName("author") val author: String? = null,
   @SerializedName("available") val available: Boolean? = null,
   @SerializedName("format") val format: String? = null,
   @SerializedName("holdQueuePosition") val holdQueuePosition: String? = null,
   @SerializedName("physicalFormat") val physicalFormat: String? = null,
   @SerializedName("recordhunkId") val recordHunkId: String? = null,
   @SerializedName("title") val title: String? = null,
   @SerializedName("specialFormat") val specialFormat: String? = null,
   @SerializedName("recordId") val recordId: String? = null,
   @SerializedName("coverURL") val coverURL: String? = null,
   @SerializedName("availableUntilTime") val availableUntilTime: String? = null,
   @SerializedName("startTime") val startTime: String? = null,
   @SerializedName("notifiedTime") val notifiedTime: String? = null,
   @SerializedName("id") val id: String? = null,
   @SerializedName("issueDate") val issueDate: String? = null,
   @SerializedName("parentRecordId") val parentRecordId: String? = null,
   @SerializedName("status") val status: String? = null
)
