/*
 * Holds a title, book format and cover string for display.
 */
package app.search.ui2

import app.format.BookFormat

data class RecordAdapterUI(
    val title: String,
    val bookInfoFormat: BookFormat,
    val cover: String
)
