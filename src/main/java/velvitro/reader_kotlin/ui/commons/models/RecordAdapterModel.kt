/*
 * Data for one row in a record list adapter; selected and resourceIdInList are mutable, and
 * RecordDiffCallback compares rows by id and by full equality.
 */
package velvitro.reader_kotlin.ui.commons.models

import app.search.ui2.UserListItemUi

data class RecordAdapterModel(
    val id: String,
    val title: String,
    val description: String,
    val cover: String,
    val cover2: String,
    val cover3: String,
    val records: List<UserListItemUi>,
    val type: RecordType = RecordType.RECORDS,
    var selected: Boolean = false,
    val resourceTypes: List<String>? = null,
    val specialFormat: String?,
    var resourceIdInList: Int? = null
)
