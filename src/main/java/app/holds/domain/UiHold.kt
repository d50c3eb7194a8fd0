/*
 * Immutable hold record whose generated equality decides whether a list row rebinds its data.
 */
package app.holds.domain

import app.format.BookFormat

data class UiHold(
    val id: String,
    val recordId: String,
    val title: String,
    val author: String,
    val status: String,
    val dateHold: Long,
    val availableUntil: Long,
    val notifiedTime: Long,
    val cover: String,
    val bookInfoFormat: BookFormat,
    val issueDate: String
)
