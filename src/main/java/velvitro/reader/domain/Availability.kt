/*
 * Copy, hold and wait figures for one record; the ids may be null, but the two lists may not.
 */
package velvitro.reader.domain

data class Availability(
    val recordId: String?,
    val checkoutId: String?,
    val totalCopies: Int,
    val availableCopies: Int,
    val holdsQueueSize: Int,
    val notifiedHolds: Int,
    val totalCopiesBC: Int,
    val availableCopiesBC: Int,
    val estimatedWait: Int,
    val availableIssueDates: List<String>,
    val formats: List<String>
)
