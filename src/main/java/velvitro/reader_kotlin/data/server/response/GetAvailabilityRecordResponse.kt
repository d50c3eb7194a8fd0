/*
 * Carries a record's availability from the server: copy and hold counts, plus issue dates and
 * formats as plain strings.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, giving a no-argument constructor, so keys absent from the JSON
 * stay 0 or an empty list.
 */
data class GetAvailabilityRecordResponse(
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("checkoutId") val checkoutId: String? = null,
    @SerializedName("totalCopies") val totalCopies: Int = 0,
    @SerializedName("availableCopies") val availableCopies: Int = 0,
    @SerializedName("holdsQueueSize") val holdsQueueSize: Int = 0,
    @SerializedName("notifiedHolds") val notifiedHolds: Int = 0,
    @SerializedName("totalCopiesBC") val totalCopiesBC: Int = 0,
    @SerializedName("availableCopiesBC") val availableCopiesBC: Int = 0,
    @SerializedName("estimatedWait") val estimatedWait: Int = 0,
    @SerializedName("availableIssueDates") val availableIssueDates: List<String> = ArrayList(),
    @SerializedName("formats") val formats: List<String> = ArrayList()
)
