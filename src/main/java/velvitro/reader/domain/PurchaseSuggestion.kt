package velvitro.reader.domain

/**
 * Every property is var, so mutating one changes equals and hashCode.
 */
data class PurchaseSuggestion(
    var id: Int,
    var nInf: String,
    var title: String,
    var author: String,
    var creationDate: Long,
    var modificationDate: Long,
    var status: RequestStatus
)
