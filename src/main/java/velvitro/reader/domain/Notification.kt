/*
 * Immutable value for one notification; equality compares all five fields.
 */
package velvitro.reader.domain

data class Notification(
    val notificationId: String,
    val subject: String,
    val content: String,
    val dateCreated: Long,
    val unread: Boolean
)
