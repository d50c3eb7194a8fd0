/*
 * Holds one reminder row's data; the adapter changes active and selected in place.
 */
package velvitro.reader_kotlin.ui.reminder.domain

class UiReminder(
	val id: Int,
	val title: String,
	var active: Boolean,
	val timestamp: Long,
	val repeat: String,
	var selected: Boolean,
)
