/*
 * Holds a changeable reminder; the empty constructor gives zero, blank and inactive defaults.
 */
package velvitro.reader.domain

class ScheduledReminder(
        var id: Int,
        var title: String,
        var active: Boolean,
        var date: Long,
        var repeat: String
) {
        constructor() : this(0, "", false, 0L, "")
}
