/*
 * One history entry: only checkoutId lacks a default, so callers must always pass it.
 */
package velvitro.reader.domain

data class RecordHistory(
    val recordId: String? = null,
    val cover: String? = null,
    private val patronId: String? = null,
    val author: String? = null,
    val format: String? = null,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val checkoutId: String,
    val title: String? = null,
    val specialFormat: String? = null,
    val issueDate: String? = ""
)
