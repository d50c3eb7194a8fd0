/*
 * Holds one history row as plain data. Only statusButton is a var, so it can change on an existing
 * instance while every other field stays fixed.
 */
package app.history.model

import app.format.BookFormat

data class UiRecordHistory(
                        val recordId: String,
                        val checkoutId: String,
                        val title: String,
                        val cover: String,
                        val bookInfoFormat: BookFormat,
                        val author: String,
                        val start: Long,
                        val end: Long,
                        var statusButton: Int,
                        val issueDate: String)
