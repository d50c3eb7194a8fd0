/*
 * Immutable UI record of one purchase suggestion, including its request status.
 */
package app.cyravel.model

import velvitro.reader.domain.RequestStatus

data class UiPurchaseSuggestion(
    val id: Int,
    val title: String,
    val author: String,
    val status: RequestStatus,
    val request: Long,
    val response: Long
)
