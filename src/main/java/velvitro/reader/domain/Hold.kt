/*
 * An immutable hold entry: record ids, display metadata, an availability flag, start,
 * available-until and notified times, and a status string.
 */
package velvitro.reader.domain

data class Hold(
    val id: String,
    val recordId: String,
    val title: String,
    val author: String,
    val coverUrl: String,
    val format: String,
    val parentRecordId: String,
    val available: Boolean,
    val startTime: Long,
    val availableUntilTime: Long,
    val notifiedTime: Long,
    val status: String,
    val specialFormat: String,
    val issueDate: String,
)
