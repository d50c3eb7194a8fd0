/*
 * An immutable record of one loan: its ids, download link, start and end times, renewal and return
 * flags, and display metadata.
 */
package velvitro.reader.domain

data class CheckoutLoan(
    val id: String,
    val recordId: String,
    val downloadUrl: String,
    val startTime: Long,
    val endTime: Long,
    val renewable: Boolean,
    val returnable: Boolean,
    val format: String,
    val issueDate: String,
    val renewed: Boolean,
    val resourceType: String,
    val title: String,
    val author: String,
    val cover: String,
    val specialFormat: String,
)
