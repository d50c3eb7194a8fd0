/*
 * Gson model for one notification, binding each JSON key to the Kotlin property of the same name.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments, giving null strings,
 * false flags and a dateCreated of 0.
 */
data class NotificationResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("byEmail")
    val byEmail: Boolean = false,
    @SerializedName("notifyApps")
    val notifyApps: Boolean = false,
    @SerializedName("dateCreated")
    val dateCreated: Long = 0,
    @SerializedName("unread")
    val unread: Boolean = false,
    @SerializedName("manual")
    val manual: Boolean = false
)
